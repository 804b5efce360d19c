package dev.belvitra;

/** Damage reduction math for the outer armor. */
public final class ArmorMath {
  private ArmorMath() {
  }

  /** Vanilla-style armor reduction, with diminishing returns above 20 effective armor instead of a cap. */
  public static float absorb(float damage, double armor, double toughness) {
    // Non-finite or non-positive damage returns 0.
    if (!Float.isFinite(damage) || damage <= 0) return 0;

    armor = Double.isNaN(armor) ? 0 : Math.max(0, Math.min(Double.MAX_VALUE, armor));
    toughness = Double.isNaN(toughness) ? 0 : Math.max(0, Math.min(Double.MAX_VALUE, toughness));

    // Example: 20 armor, 0 toughness, 10 damage: effective 15, multiplier 0.4, 4 returned.
    final double effective = Math.max(
      armor * 0.2,
      armor - damage / (2.0 + toughness / 4.0)
    );
    // Both branches give 0.2 at 20, so the curve has no jump; 40 effective keeps 0.1.
    final double multiplier = effective <= 20 ? 1 - effective / 25 : 4 / effective;

    return (float) Math.max(0, damage * multiplier);
  }
}
