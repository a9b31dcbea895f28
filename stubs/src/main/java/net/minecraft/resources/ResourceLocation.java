// Stand-in for the game's class.
package net.minecraft.resources;

/** A namespaced id, {@code namespace:path}. */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
    /** Reads {@code ns:path}; a bare path is in {@code minecraft}. */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id)
                : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }
    @Override
    public String toString() { return namespace + ":" + path; }
}
