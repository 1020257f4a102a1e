/*
 * Stand-in for Fabric Loader's Mixin service (MixinServiceKnot): tells Mixin how to find classes,
 * their bytes and resources (all through the system class loader, on which the game, the mod and
 * Mixin all live), keeps the transformer factory Mixin offers, and prints Mixin's warnings and
 * errors to stderr, keeping the errors for the agent, which stops on them. Registered in
 * META-INF/services/org.spongepowered.asm.service.IMixinService.
 */
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static volatile IMixinTransformerFactory transformerFactory;

    private final ClassLoader loader = ClassLoader.getSystemClassLoader();
    private final IContainerHandle container = new ContainerHandleVirtual("fabric-loader-standin");

    /** Makes Mixin's one transformer; call once, after MixinBootstrap.init() (which offers the factory). */
    static IMixinTransformer createTransformer() {
        if (transformerFactory == null) {
            throw new IllegalStateException("Mixin offered no transformer factory");
        }
        return transformerFactory.createTransformer();
    }

    @Override
    public String getName() {
        return "Fabric Loader stand-in";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformerFactory = factory;
        }
        super.offer(internal);
    }

    @Override
    protected ILogger createLogger(String name) {
        return new WarningsLogger(name);
    }

    /**
     * Takes the first error Mixin logged since the last call (and forgets the rest), or null.
     * Mixin logs some failures instead of throwing them even for a required config (a mixin whose
     * superclass is not in its target's hierarchy is dropped with an ERROR line), so the agent
     * treats a logged error as a mixin that failed to apply.
     */
    static Throwable takeLoggedError() {
        Throwable first = LOGGED_ERRORS.poll();
        LOGGED_ERRORS.clear();
        return first;
    }

    private static final Queue<Throwable> LOGGED_ERRORS = new ConcurrentLinkedQueue<>();

    /**
     * Mixin's warnings and errors, to stderr; errors are also kept for the agent. Its info lines
     * (the version banner, "Compatibility level set to ...") are dropped: they would go to stdout,
     * which surefire's forked JVM uses as its channel.
     */
    private static final class WarningsLogger extends LoggerAdapterConsole {
        WarningsLogger(String name) {
            super(name);
        }

        private static boolean shown(Level level) {
            // Mixin's Level lists FATAL, ERROR and WARN before INFO, DEBUG and TRACE, so only the
            // first three pass. Fabric Loader's service logs every level.
            return level.compareTo(Level.WARN) <= 0;
        }

        private static void keep(Level level, String message, Throwable cause) {
            if (level.compareTo(Level.ERROR) <= 0) {
                LOGGED_ERRORS.add(new IllegalStateException("Mixin logged an error: " + message, cause));
            }
        }

        @Override
        public void log(Level level, String message, Object... params) {
            if (shown(level)) {
                super.log(level, message, params);
                FormattedMessage formatted = new FormattedMessage(message, params);
                keep(level, formatted.getMessage(), formatted.getThrowable());
            }
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            if (shown(level)) {
                super.log(level, message, t);
                keep(level, message, t);
            }
        }

        @Override
        public void catching(Level level, Throwable t) {
            if (shown(level)) {
                super.catching(level, t);
                keep(level, String.valueOf(t), t);
            }
        }
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null; // no other transformers
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return Collections.emptyList();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return container;
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader.getResourceAsStream(name);
    }

    // IClassProvider

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, false, loader);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader);
    }

    // IClassBytecodeProvider: the class file as it is on the class path, untransformed

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        // runTransformers is ignored: the bytes are always the class file as found on the class
        // path, whereas Fabric Loader's service can return transformed bytes.
        String resource = name.replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }
}
