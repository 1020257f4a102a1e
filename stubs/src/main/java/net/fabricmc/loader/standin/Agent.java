/*
 * Stand-in for Fabric Loader's launcher (Knot) as far as Mixin goes: a Java agent that boots the
 * real Mixin library with the stand-in service (StandInMixinService), adds every mixin config
 * named in the fabric.mod.json files on the class path, moves Mixin to its DEFAULT phase as
 * Fabric's launcher does, and then hands every class the JVM loads (except the JDK, Mixin, ASM,
 * their libraries and this package) to Mixin's transformer. A mixin that fails to apply (Mixin
 * throws, or logs an error) stops the process with Mixin's error, as a failed required mixin stops
 * the real game.
 */
package net.fabricmc.loader.standin;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    /** Internal-name prefixes never handed to Mixin: the JDK, Mixin and its libraries, this loader. */
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/",
        "org/spongepowered/", "org/objectweb/asm/",
        "com/google/gson/", "com/google/common/", "com/google/thirdparty/",
        "net/fabricmc/loader/standin/",
    };

    private static volatile IMixinTransformer transformer;

    private Agent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        // One JVM runs the client with its integrated server, as a real client does: Mixin's side
        // is CLIENT, so a config's "client" mixins apply along with its common "mixins".
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Map<String, String> configs = mixinConfigs();
        for (String config : configs.keySet()) {
            Mixins.addConfiguration(config);
        }
        // Name the owning mod in Mixin's messages, as Fabric does ("from mod scarpbosses").
        for (Config config : Mixins.getConfigs()) {
            String modId = configs.get(config.getName());
            if (modId != null && !config.getConfig().hasDecoration(FabricUtil.KEY_MOD_ID)) {
                config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
            }
        }
        // Fabric's launcher moves Mixin straight on to its DEFAULT phase once the configs are in.
        gotoPhase(MixinEnvironment.Phase.INIT);
        gotoPhase(MixinEnvironment.Phase.DEFAULT);
        transformer = StandInMixinService.createTransformer();
        prepareConfigs();
        instrumentation.addTransformer(new MixinTransformerBridge(), false);
    }

    /**
     * Mixin selects and prepares its configs (reads every mixin, checks it against its targets) on
     * the first class it is given; giving it this agent's own class (which no mixin targets) does
     * that now, so that a broken config or mixin is reported at boot rather than at some class.
     */
    private static void prepareConfigs() {
        String name = Agent.class.getName();
        try (InputStream in = Agent.class.getResourceAsStream("Agent.class")) {
            transformer.transformClassBytes(name, name, in.readAllBytes());
        } catch (Throwable error) {
            fail("the mixin configs", error);
        }
        Throwable logged = StandInMixinService.takeLoggedError();
        if (logged != null) {
            fail("the mixin configs", logged);
        }
    }

    /** Every fabric.mod.json on the class path, as the loader finds the mods. */
    static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return mods;
    }

    /** The mixin configs named under "mixins" in every mod, with their mod's id. */
    static Map<String, String> mixinConfigs() {
        Map<String, String> configs = new LinkedHashMap<>();
        for (JsonObject mod : mods()) {
            // A mod with no id is still read here, under "(unknown)". Fabric Loader rejects a
            // fabric.mod.json without an id.
            String modId = mod.has("id") ? mod.get("id").getAsString() : "(unknown)";
            JsonElement mixins = mod.get("mixins");
            if (mixins == null || !mixins.isJsonArray()) {
                continue;
            }
            for (JsonElement entry : (JsonArray) mixins) {
                // An entry is a config name, or {"config": name, "environment": side}; this
                // JVM is a client with its integrated server, so every side's config applies.
                String config = entry.isJsonObject()
                        ? entry.getAsJsonObject().get("config").getAsString()
                        : entry.getAsString();
                configs.putIfAbsent(config, modId);
            }
        }
        return configs;
    }

    private static void gotoPhase(MixinEnvironment.Phase phase) {
        try {
            Method method = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            method.setAccessible(true);
            method.invoke(null, phase);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot move Mixin to phase " + phase, e);
        }
    }

    static boolean skipped(String internalName) {
        for (String prefix : SKIPPED) {
            if (internalName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prints Mixin's error and halts with exit code 1: the JVM swallows an exception thrown from a
     * ClassFileTransformer (the class would load unmixed), and System.exit from inside class
     * loading can deadlock on shutdown hooks, so this writes to the process's own stderr and halts.
     */
    static void fail(String what, Throwable error) {
        System.out.flush();
        System.err.flush();
        PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8);
        err.println("[loader stand-in] Mixin failed on " + what + "; stopping.");
        error.printStackTrace(err);
        err.flush();
        Runtime.getRuntime().halt(1);
    }

    /** Hands each class the JVM defines to Mixin, as Knot's class loader does. */
    private static final class MixinTransformerBridge implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
                ProtectionDomain domain, byte[] bytes) {
            if (internalName == null || loader == null || redefined != null || skipped(internalName)) {
                return null;
            }
            String name = internalName.replace('/', '.');
            try {
                byte[] result = transformer.transformClassBytes(name, name, bytes);
                Throwable logged = StandInMixinService.takeLoggedError();
                if (logged != null) {
                    fail("class " + name, logged);
                }
                return result == bytes ? null : result;
            } catch (Throwable error) {
                fail("class " + name, error);
                return null;
            }
        }
    }
}
