// Stand-in for Minecraft 1.21.11: a namespaced id such as minecraft:diamond.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    public Identifier {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Malformed id: " + namespace + ":" + path);
        }
    }

    /** Reads "namespace:path", or a bare path in the minecraft namespace. */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // An empty namespace, as in ":x", throws here; the game reads it as minecraft.
        return colon < 0 ? new Identifier("minecraft", id)
                : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    /** Like parse, but null for a malformed id. */
    public static Identifier tryParse(String id) {
        try {
            return parse(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
