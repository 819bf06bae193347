package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Stand-in for Minecraft's registry holder: the key a registered value is bound to and its tags.
 */
public interface Holder<T> {

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final List<TagKey<T>> tags;

        public Reference(final ResourceKey<T> key, final List<TagKey<T>> tags) {
            this.key = key;
            this.tags = List.copyOf(tags);
        }

        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(this.key);
        }

        public Stream<TagKey<T>> tags() {
            return this.tags.stream();
        }
    }
}
