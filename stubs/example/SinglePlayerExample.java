package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.welvotra.fadingloot.client.FadingLootClientRuntime;
import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.config.FadingLootConfigStore;
import dev.welvotra.fadingloot.lifetime.ItemLifetimeRules;
import dev.welvotra.fadingloot.server.ItemBlinkEligibility;
import dev.welvotra.fadingloot.server.ItemLifetimeEnforcer;
import dev.welvotra.fadingloot.server.ItemLifetimeReader;
import dev.welvotra.fadingloot.server.LevelDimensionFilter;
import dev.welvotra.fadingloot.server.ResourceKeyIds;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stand-in for the game and its loaders, no part of the mod: starts the mod the way Fabric or
 * Forge does in single player (client and integrated server in one process, game folder at
 * {@code run/}), builds a small world through the stand-ins, runs it for a fixed number of ticks
 * and prints, for each dropped item, what the mod made of it: '#' a tick it is drawn, '.' a tick
 * the blink hides it.
 *
 * <p>{@code mvn -B compile exec:java -Dexec.args=fabric} (or {@code forge}).</p>
 */
public final class SinglePlayerExample {

    static final int TICKS = 100;
    static final String FORGE_MOD_CLASS = "dev.welvotra.fadingloot.forge.FadingLoot";

    private SinglePlayerExample() {
    }

    /** What each loader does to start the mod and to fire the events it listens to. */
    public enum Loader {
        FABRIC {
            @Override
            public void start() throws IOException, ReflectiveOperationException {
                final JsonObject entrypoints = readFabricModJson().getAsJsonObject("entrypoints");
                for (final JsonElement name : entrypoints.getAsJsonArray("main")) {
                    ((ModInitializer) construct(name.getAsString())).onInitialize();
                }
                for (final JsonElement name : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) construct(name.getAsString())).onInitializeClient();
                }
            }

            @Override
            public void fireServerStarting(final MinecraftServer server) {
                LifecycleEvent.SERVER_STARTING.invoker().stateChanged(server);
            }

            @Override
            public void fireServerTick(final MinecraftServer server) {
                dev.architectury.event.events.common.TickEvent.SERVER_POST.invoker().tick(server);
            }

            @Override
            public void fireClientTick() {
                ClientTickEvent.CLIENT_POST.invoker().tick(Minecraft.getInstance());
            }
        },
        FORGE {
            @Override
            public void start() throws ReflectiveOperationException {
                if (!Class.forName(FORGE_MOD_CLASS).isAnnotationPresent(Mod.class)) {
                    throw new IllegalStateException(FORGE_MOD_CLASS + " is not marked @Mod");
                }
                construct(FORGE_MOD_CLASS);
            }

            @Override
            public void fireServerStarting(final MinecraftServer server) {
                ServerStartingEvent.BUS.post(new ServerStartingEvent(server));
            }

            @Override
            public void fireServerTick(final MinecraftServer server) {
                TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(server));
            }

            @Override
            public void fireClientTick() {
                TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
            }
        };

        public abstract void start() throws IOException, ReflectiveOperationException;

        public abstract void fireServerStarting(MinecraftServer server);

        public abstract void fireServerTick(MinecraftServer server);

        public abstract void fireClientTick();
    }

    /** The example's world: its server, its one player and the dropped items. */
    public record World(MinecraftServer server, ServerPlayer player, List<ItemEntity> items) {
    }

    /**
     * An overworld with one player at 0 64 0 and a nether. With the default settings the diamond,
     * the log and the flesh are inside the blink window, the cobblestone is not yet, the gold lies
     * beyond the scan radius, the netherrack in the nether and the star never despawns.
     */
    public static World createAndGetWorld() {
        final ServerLevel overworld = new ServerLevel(createAndGetKey("overworld"));
        final ServerLevel nether = new ServerLevel(createAndGetKey("the_nether"));
        final ServerPlayer player = new ServerPlayer(overworld, 0, 64, 0);
        overworld.addFreshEntity(player);
        Minecraft.getInstance().level = new ClientLevel(overworld.dimension());

        final List<ItemEntity> items = new ArrayList<>();
        items.add(createAndAddItem(overworld, "diamond", 2, 5_000));
        items.add(createAndAddItem(overworld, "oak_log", -3, 5_880, "logs"));
        items.add(createAndAddItem(overworld, "rotten_flesh", 5, 5_400));
        items.add(createAndAddItem(overworld, "cobblestone", -2, 1_000));
        items.add(createAndAddItem(overworld, "gold_ingot", 100, 5_500));
        items.add(createAndAddItem(nether, "netherrack", 1, 5_500));
        items.add(createAndAddItem(overworld, "nether_star", 3, -32_768));
        return new World(new MinecraftServer(List.of(overworld, nether)), player, items);
    }

    /**
     * One game tick: every item ticks, led by the call the tick mixin adds at the head of its
     * tick, then the server's and the client's post-tick events fire.
     */
    public static void runTick(final Loader loader, final World world) {
        for (final ItemEntity item : world.items()) {
            if (item.isAlive() && !ItemLifetimeEnforcer.removeItemWhenExpired(item)) {
                item.tick();
            }
        }
        loader.fireServerTick(world.server());
        // Server and client tick here on one thread, one after the other; in the game the
        // integrated server runs on a thread of its own.
        loader.fireClientTick();
    }

    public static void main(final String[] args) throws IOException, ReflectiveOperationException {
        if ((args.length != 1) || !List.of("fabric", "forge").contains(args[0])) {
            System.err.println("usage: SinglePlayerExample fabric|forge");
            System.exit(2);
        }
        final Loader loader = Loader.valueOf(args[0].toUpperCase(Locale.ROOT));
        loader.start();
        final World world = createAndGetWorld();
        loader.fireServerStarting(world.server());

        final List<StringBuilder> blinks = new ArrayList<>();
        world.items().forEach(item -> blinks.add(new StringBuilder()));
        for (int tick = 0; tick < TICKS; tick++) {
            runTick(loader, world);
            for (int index = 0; index < world.items().size(); index++) {
                final ItemEntity item = world.items().get(index);
                // The question the render mixin asks before the item is drawn.
                if (item.isAlive()) {
                    blinks.get(index).append(FadingLootClientRuntime.isItemHidden(item.getId()) ? '.' : '#');
                }
            }
        }

        final FadingLootConfig config = FadingLootConfigStore.createAndGetConfigSnapshot();
        final ItemBlinkEligibility eligibility = new ItemBlinkEligibility(config);
        System.out.printf("%-3s %-24s %-20s %-6s %-7s %s%n", "id", "item", "dimension", "left", "removed",
            "shown (#) or hidden (.) each tick");
        for (int index = 0; index < world.items().size(); index++) {
            final ItemEntity item = world.items().get(index);
            // Denied items, excluded dimensions and a switched-off mod keep the game's own lifetime.
            final boolean isShortened = config.enabled && eligibility.isStackEligible(item.getItem())
                && LevelDimensionFilter.isLevelEnabled(item.level(), config);
            final int left = ItemLifetimeReader.getRemainingTicks(item,
                isShortened ? config.despawnTicks : ItemLifetimeRules.VANILLA_LIFETIME_TICKS);
            System.out.printf("%-3d %-24s %-20s %-6s %-7s %s%n", item.getId(),
                ResourceKeyIds.getFormattedId(item.getItem().getItem().builtInRegistryHolder().unwrapKey().orElseThrow()),
                ResourceKeyIds.getFormattedId(item.level().dimension()),
                left == ItemLifetimeRules.NEVER_DESPAWNS ? "never" : String.valueOf(left), item.isAlive() ? "no" : "yes",
                blinks.get(index));
        }
    }

    /** Drops an item of the given "minecraft:" id and age at x 64 0. */
    public static ItemEntity createAndAddItem(final Level level, final String path, final double x,
            final int age, final String... tags) {
        final List<TagKey<Item>> tagKeys = new ArrayList<>();
        for (final String tag : tags) {
            tagKeys.add(new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", tag)));
        }
        final Item type = new Item(Identifier.fromNamespaceAndPath("minecraft", path), tagKeys);
        final ItemEntity item = new ItemEntity(level, x, 64, 0, new ItemStack(type), age);
        level.addFreshEntity(item);
        return item;
    }

    public static <T> ResourceKey<T> createAndGetKey(final String path) {
        return ResourceKey.create(Identifier.fromNamespaceAndPath("minecraft", path));
    }

    private static JsonObject readFabricModJson() throws IOException {
        try (Reader reader = new InputStreamReader(
                SinglePlayerExample.class.getClassLoader().getResourceAsStream("fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object construct(final String className) throws ReflectiveOperationException {
        return Class.forName(className).getConstructor().newInstance();
    }
}
