// Stand-in for NeoForge's loader, as the system class loader: starts Mixin on the configs that mods.toml names, weaves classes.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class ModClassLoader extends ClassLoader {
    private IMixinTransformer transformer;

    public ModClassLoader(ClassLoader parent) { super(parent); }

    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.matches("(java|jdk|sun|org|net\\.neoforged\\.fml)\\..*") || findLoadedClass(name) != null) return super.loadClass(name, resolve);
        try {
            if (transformer == null) transformer = start();
            byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
            return defineClass(name, bytes, 0, bytes.length);
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private IMixinTransformer start() throws Exception {
        MixinBootstrap.init();
        for (URL mods : Collections.list(getResources("META-INF/neoforge.mods.toml")))
            new Scanner(mods.openStream()).findAll("\\[\\[mixins]]\\s*config\\s*=\\s*\"(.+)\"").forEach(config -> Mixins.addConfiguration(config.group(1)));
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        return ((Service) MixinService.getService()).createTransformer();
    }

    static byte[] bytes(String name) throws IOException {
        try (InputStream in = getSystemResourceAsStream(name.replace('.', '/') + ".class")) { return in.readAllBytes(); }
    }

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

        record Key(String name) implements IPropertyKey {}

        IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

        public String getName() { return "NeoForge"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }

        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, getSystemClassLoader()); }
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(bytes(name)).accept(node, readerFlags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
        public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
        public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
    }
}
