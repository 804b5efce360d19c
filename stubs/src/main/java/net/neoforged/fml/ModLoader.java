// Stand-in for NeoForge's mod loader: constructs the mods, registers their subscribers, fires registration.
package net.neoforged.fml;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.MixinAgent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static boolean loaded;

    private ModLoader() {
    }

    /** Loads every mod named by a META-INF/neoforge.mods.toml on the class path, once. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        Language.load("minecraft");
        try {
            for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
                String text;
                try (InputStream in = toml.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                List<String> mixinPackages = new ArrayList<>();
                for (Matcher m = MixinAgent.CONFIG.matcher(text); m.find(); ) mixinPackages.add(mixinPackage(m.group(1)));
                for (Matcher m = MOD_ID.matcher(text); m.find(); ) {
                    ModList.get().add(m.group(1));
                    Language.load(m.group(1));
                }
                scan(root(toml), mixinPackages);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // RegisterEvent fires only for the item and menu registries here, unlike NeoForge, which
        // fires it once for every registry.
        post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        post(new RegisterEvent(Registries.MENU, BuiltInRegistries.MENU));
        post(new RegisterPayloadHandlersEvent());
        post(new RegisterKeyMappingsEvent());
        post(new RegisterMenuScreensEvent());
        EntityModelSet models = new EntityModelSet();
        Map<PlayerSkin.Model, PlayerRenderer> skins = new EnumMap<>(PlayerSkin.Model.class);
        for (PlayerSkin.Model skin : PlayerSkin.Model.values()) skins.put(skin, new PlayerRenderer());
        Minecraft.getInstance().playerRenderers.putAll(skins);
        post(new EntityRenderersEvent.AddLayers(skins, models));
    }

    private static void post(net.neoforged.bus.api.Event event) {
        for (IEventBus bus : MOD_BUSES) bus.post(event);
    }

    private static Path root(URL toml) throws IOException, java.net.URISyntaxException {
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) {
            return FileSystems.newFileSystem(Path.of(URI.create(uri.getSchemeSpecificPart().split("!")[0]))).getPath("/");
        }
        return Path.of(uri).getParent().getParent();
    }

    private static String mixinPackage(String config) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(config)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .get("package").getAsString() + ".";
        }
    }

    /** Reads each class's annotations without loading it; mixin packages are never loaded. */
    private static void scan(Path root, List<String> mixinPackages) throws IOException, ReflectiveOperationException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).sorted().toList();
        }
        IEventBus modBus = BusBuilder.builder().build();
        // Every @Mod class found under one mods.toml root shares this one bus, unlike NeoForge,
        // where each mod container has its own.
        MOD_BUSES.add(modBus);
        List<Class<?>> modBusSubscribers = new ArrayList<>();
        for (Path file : classes) {
            String[] found = new String[2];
            new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                found[0] = (String) value;
                            }
                        };
                    }
                    if (!descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) return null;
                    found[1] = "GAME";
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visitEnum(String name, String desc, String value) {
                            if (name.equals("bus")) found[1] = value;
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            if (mixinPackages.stream().anyMatch(name::startsWith) || (found[0] == null && found[1] == null)) continue;
            Class<?> type = Class.forName(name, true, ClassLoader.getSystemClassLoader());
            if (found[0] != null) {
                ModList.get().add(found[0]);
                // Only a constructor taking just an IEventBus is accepted here, while NeoForge
                // also accepts ones with a ModContainer or Dist, or none; a missing one surfaces
                // as an IllegalStateException from load.
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
            // The annotation's sides and modid are never read, so each subscriber is registered
            // whatever the side, unlike NeoForge, which skips subscribers not meant for the
            // running Dist.
            if ("MOD".equals(found[1])) modBusSubscribers.add(type);
            else if (found[1] != null) NeoForge.EVENT_BUS.register(type);
        }
        modBusSubscribers.forEach(modBus::register);
    }
}
