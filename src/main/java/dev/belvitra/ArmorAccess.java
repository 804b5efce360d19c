package dev.belvitra;

/**
 * Access within BelviTra. External code should use {@code BelviTra.data(player)}.
 */
public interface ArmorAccess {
  /**
   * Returns the outer-armor inventory held by the implementing object.
   */
  ArmorData belvitra$data();
}
