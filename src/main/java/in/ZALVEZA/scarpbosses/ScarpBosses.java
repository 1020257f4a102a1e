/*
 * Sets up a boss-fighting mod: its items, an altar block, sixteen entity types with their default
 * attributes, a creative tab, a sound, and eight payload records with nine type registrations
 * across the two directions. Item, block and tab objects are built into static fields when the
 * class loads, but only go into their registries in onInitialize; entity types are inserted into
 * their registry as their fields are created. Per-player state is read and written by casting the
 * player to PowerAccessor, and the sync helpers push that state to the client as server-to-client
 * payloads. Boss defeats go through notifyBossDefeated, and each death in a class_3218 world goes
 * through onEntityKilled to add mastery to the selected power.
 */
package in.ZALVEZA.scarpbosses;

import in.ZALVEZA.scarpbosses.block.ScarpAltarBlock;
import in.ZALVEZA.scarpbosses.entity.AncientGolemEntity;
import in.ZALVEZA.scarpbosses.entity.BlazeLordEntity;
import in.ZALVEZA.scarpbosses.entity.DeepSeaTerrorEntity;
import in.ZALVEZA.scarpbosses.entity.DesertWraithEntity;
import in.ZALVEZA.scarpbosses.entity.FrostKingEntity;
import in.ZALVEZA.scarpbosses.entity.JungleStingerEntity;
import in.ZALVEZA.scarpbosses.entity.MagmaColossusEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpConstructEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpGenupgradeEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpHobbyEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpPhantomEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpReaverEntity;
import in.ZALVEZA.scarpbosses.entity.ScarpTigerEntity;
import in.ZALVEZA.scarpbosses.entity.ShadowAssassinEntity;
import in.ZALVEZA.scarpbosses.entity.StormTitanEntity;
import in.ZALVEZA.scarpbosses.entity.VoidStalkerEntity;
import in.ZALVEZA.scarpbosses.item.ArtifactConstructHelm;
import in.ZALVEZA.scarpbosses.item.ArtifactReaverPlate;
import in.ZALVEZA.scarpbosses.item.EyeOfAncestors;
import in.ZALVEZA.scarpbosses.item.NightmareEye;
import in.ZALVEZA.scarpbosses.item.QuestBook;
import in.ZALVEZA.scarpbosses.item.ScarpBlade;
import in.ZALVEZA.scarpbosses.item.ScarpHammer;
import in.ZALVEZA.scarpbosses.item.ScarpMultiBow;
import in.ZALVEZA.scarpbosses.item.ScarpQuarryPickaxe;
import in.ZALVEZA.scarpbosses.item.ScarpScythe;
import in.ZALVEZA.scarpbosses.item.ScarpTeleportWand;
import in.ZALVEZA.scarpbosses.item.ScarpToolMaterials;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Everything here is static; Fabric creates the instance only to call onInitialize once at
 * startup.
 */
public class ScarpBosses implements ModInitializer {

    /**
     * Namespace for every identifier built in this class: registry ids, item and block keys,
     * payload channel ids and the sound id. Changing it renames all of them together.
     */
    public static final String MOD_ID = "scarpbosses";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * This one identifier both builds the sound event and registers it at the end of onInitialize,
     * so the two cannot drift apart.
     */
    public static final class_2960 SCARP_BOSS_VOICE_ID = class_2960.method_60655(MOD_ID, "boss_voice");
    public static final class_3414 SCARP_BOSS_VOICE = class_3414.method_47908(SCARP_BOSS_VOICE_ID);

    /**
     * sendBossDialogue picks from this array by index and takes its bound from the array length,
     * so entries can be added or removed with no other change.
     */
    private static final String[] DIALOGUE_PHRASES = {
        "i will not leave you",
        "hahahaha",
        "you are no longer the power handler",
        "your spirit is weak",
        "the shards belong to the lords"
    };

    /**
     * Each item is built with settings from itemSettings. The path given there is the same string
     * used when the item is registered in onInitialize, so a rename has to be made in both places.
     */
    public static final class_1792 SCARP_GEM = new class_1792(itemSettings("scarp_gem"));
    public static final class_1792 SCARP_BLADE = new ScarpBlade(ScarpToolMaterials.SCARP, 24f, -2.4f, itemSettings("scarp_blade"));
    public static final class_1792 SCARP_HAMMER = new ScarpHammer(ScarpToolMaterials.SCARP, 18f, -3.0f, itemSettings("scarp_hammer"));
    public static final class_1792 SCARP_SCYTHE = new ScarpScythe(ScarpToolMaterials.SCARP, 7f, -1.8f, itemSettings("scarp_scythe"));
    public static final class_1792 SCARP_TELEPORT_WAND = new ScarpTeleportWand(itemSettings("scarp_teleport_wand").method_7889(1));
    public static final class_1792 SCARP_QUARRY_PICKAXE = new ScarpQuarryPickaxe(ScarpToolMaterials.SCARP, 5, -2.8f, itemSettings("scarp_quarry_pickaxe"));
    public static final class_1792 SCARP_MULTI_BOW = new ScarpMultiBow(itemSettings("scarp_multi_bow").method_7889(1));
    public static final class_1792 EYE_OF_ANCESTORS = new EyeOfAncestors(itemSettings("eye_of_ancestors"));
    public static final class_1792 NIGHTMARE_EYE = new NightmareEye(itemSettings("nightmare_eye"));
    public static final class_1792 QUEST_BOOK = new QuestBook(itemSettings("quest_book"));
    public static final class_1792 ARTIFACT_PHANTOM_CLOAK = new class_1792(itemSettings("artifact_phantom_cloak"));
    public static final class_1792 ARTIFACT_CONSTRUCT_HELM = new ArtifactConstructHelm(itemSettings("artifact_construct_helm"));
    public static final class_1792 ARTIFACT_REAVER_PLATE = new ArtifactReaverPlate(itemSettings("artifact_reaver_plate"));
    public static final class_1792 ARTIFACT_GENUPGRADE_RING = new class_1792(itemSettings("artifact_genupgrade_ring"));
    public static final class_1792 ARTIFACT_HOBBY_WINGS = new class_1792(itemSettings("artifact_hobby_wings"));
    /**
     * The altar block gets its key from blockKey("scarp_altar"). That path is reused for the block
     * item below and for both the block and the item registration.
     */
    public static final class_2248 SCARP_ALTAR = new ScarpAltarBlock(class_4970.class_2251.method_9637().method_9632(5.0f).method_29292().method_63500(blockKey("scarp_altar")));
    public static final class_1792 SCARP_ALTAR_ITEM = new class_1747(SCARP_ALTAR, itemSettings("scarp_altar"));
    /**
     * Unlike the items, each entity type is registered the moment this field initializes. Its id
     * string appears twice, once as the registry id and once in the key passed to method_5905, and
     * the two must match.
     */
    public static final class_1299<ScarpReaverEntity> SCARP_REAVER = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "scarp_reaver"), class_1299.class_1300.method_5903(ScarpReaverEntity::new, class_1311.field_6302).method_17687(0.85f, 2.4f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "scarp_reaver"))));
    public static final class_1299<ScarpConstructEntity> SCARP_CONSTRUCT = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "scarp_construct"), class_1299.class_1300.method_5903(ScarpConstructEntity::new, class_1311.field_6302).method_17687(1.4F, 2.7F).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "scarp_construct"))));
    public static final class_1299<ScarpPhantomEntity> SCARP_PHANTOM = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "scarp_phantom"), class_1299.class_1300.method_5903(ScarpPhantomEntity::new, class_1311.field_6302).method_17687(0.85F, 2.2F).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "scarp_phantom"))));
    public static final class_1299<ScarpGenupgradeEntity> SCARP_GENUPGRADE = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "scarp_genupgrade"), class_1299.class_1300.method_5903(ScarpGenupgradeEntity::new, class_1311.field_6302).method_17687(1.8f, 3.4f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "scarp_genupgrade"))));
    public static final class_1299<ScarpHobbyEntity> SCARP_HOBBY = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "scarp_hobby"), class_1299.class_1300.method_5903(ScarpHobbyEntity::new, class_1311.field_6302).method_17687(2.0f, 3.6f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "scarp_hobby"))));
    /**
     * The tiger is the only type created with class_1311.field_6294; the fifteen other types use
     * field_6302.
     */
    public static final class_1299<ScarpTigerEntity> SCARP_TIGER = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "scarp_tiger"), class_1299.class_1300.method_5903(ScarpTigerEntity::new, class_1311.field_6294).method_17687(0.6F, 0.7F).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "scarp_tiger"))));
    public static final class_1299<BlazeLordEntity> BLAZE_LORD = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "blaze_lord"), class_1299.class_1300.method_5903(BlazeLordEntity::new, class_1311.field_6302).method_17687(0.85f, 2.2f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "blaze_lord"))));
    public static final class_1299<FrostKingEntity> FROST_KING = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "frost_king"), class_1299.class_1300.method_5903(FrostKingEntity::new, class_1311.field_6302).method_17687(0.85F, 2.2F).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "frost_king"))));
    public static final class_1299<VoidStalkerEntity> VOID_STALKER = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "void_stalker"), class_1299.class_1300.method_5903(VoidStalkerEntity::new, class_1311.field_6302).method_17687(0.85F, 2.2F).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "void_stalker"))));
    public static final class_1299<StormTitanEntity> STORM_TITAN = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "storm_titan"), class_1299.class_1300.method_5903(StormTitanEntity::new, class_1311.field_6302).method_17687(2.0f, 4.0f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "storm_titan"))));
    public static final class_1299<JungleStingerEntity> JUNGLE_STINGER = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "jungle_stinger"), class_1299.class_1300.method_5903(JungleStingerEntity::new, class_1311.field_6302).method_17687(0.85f, 1.8f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "jungle_stinger"))));
    public static final class_1299<DesertWraithEntity> DESERT_WRAITH = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "desert_wraith"), class_1299.class_1300.method_5903(DesertWraithEntity::new, class_1311.field_6302).method_17687(0.85f, 2.2f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "desert_wraith"))));
    public static final class_1299<DeepSeaTerrorEntity> DEEP_SEA_TERROR = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "deep_sea_terror"), class_1299.class_1300.method_5903(DeepSeaTerrorEntity::new, class_1311.field_6302).method_17687(1.5f, 1.5f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "deep_sea_terror"))));
    public static final class_1299<MagmaColossusEntity> MAGMA_COLOSSUS = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "magma_colossus"), class_1299.class_1300.method_5903(MagmaColossusEntity::new, class_1311.field_6302).method_17687(2.5f, 5.0f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "magma_colossus"))));
    public static final class_1299<ShadowAssassinEntity> SHADOW_ASSASSIN = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "shadow_assassin"), class_1299.class_1300.method_5903(ShadowAssassinEntity::new, class_1311.field_6302).method_17687(0.85f, 2.2f).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "shadow_assassin"))));
    public static final class_1299<AncientGolemEntity> ANCIENT_GOLEM = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, "ancient_golem"), class_1299.class_1300.method_5903(AncientGolemEntity::new, class_1311.field_6302).method_17687(1.4F, 2.7F).method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "ancient_golem"))));
    /**
     * Only six of the sixteen entity types get a spawn egg: reaver, construct, phantom,
     * genupgrade, hobby and tiger.
     */
    public static final class_1792 SCARP_REAVER_SPAWN_EGG = new class_1826(SCARP_REAVER, itemSettings("scarp_reaver_spawn_egg"));
    public static final class_1792 SCARP_CONSTRUCT_SPAWN_EGG = new class_1826(SCARP_CONSTRUCT, itemSettings("scarp_construct_spawn_egg"));
    public static final class_1792 SCARP_PHANTOM_SPAWN_EGG = new class_1826(SCARP_PHANTOM, itemSettings("scarp_phantom_spawn_egg"));
    public static final class_1792 SCARP_GENUPGRADE_SPAWN_EGG = new class_1826(SCARP_GENUPGRADE, itemSettings("scarp_genupgrade_spawn_egg"));
    public static final class_1792 SCARP_HOBBY_SPAWN_EGG = new class_1826(SCARP_HOBBY, itemSettings("scarp_hobby_spawn_egg"));
    public static final class_1792 SCARP_TIGER_SPAWN_EGG = new class_1826(SCARP_TIGER, itemSettings("scarp_tiger_spawn_egg"));
    /**
     * The tab is registered under this key at the end of the item registrations in onInitialize.
     */
    public static final class_5321<class_1761> SCARP_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655(MOD_ID, "scarp_group"));
    /**
     * The icon supplier is lambda-wrapped, so SCARP_GEM is read when the icon is needed rather
     * than now. The tab shows entries in exactly the order listed, and any new item must be added
     * here to appear in it.
     */
    public static final class_1761 SCARP_GROUP = FabricItemGroup.builder().method_47320(() -> new class_1799(SCARP_GEM)).method_47321(class_2561.method_43471("itemGroup.scarpbosses.group")).method_47317((context, entries) -> {
        entries.method_45421(SCARP_GEM);
        entries.method_45421(SCARP_BLADE);
        entries.method_45421(SCARP_HAMMER);
        entries.method_45421(SCARP_SCYTHE);
        entries.method_45421(SCARP_TELEPORT_WAND);
        entries.method_45421(SCARP_QUARRY_PICKAXE);
        entries.method_45421(SCARP_MULTI_BOW);
        entries.method_45421(EYE_OF_ANCESTORS);
        entries.method_45421(NIGHTMARE_EYE);
        entries.method_45421(QUEST_BOOK);
        entries.method_45421(SCARP_ALTAR_ITEM);
        entries.method_45421(ARTIFACT_PHANTOM_CLOAK);
        entries.method_45421(ARTIFACT_CONSTRUCT_HELM);
        entries.method_45421(ARTIFACT_REAVER_PLATE);
        entries.method_45421(ARTIFACT_GENUPGRADE_RING);
        entries.method_45421(ARTIFACT_HOBBY_WINGS);
        entries.method_45421(SCARP_REAVER_SPAWN_EGG);
        entries.method_45421(SCARP_CONSTRUCT_SPAWN_EGG);
        entries.method_45421(SCARP_PHANTOM_SPAWN_EGG);
        entries.method_45421(SCARP_GENUPGRADE_SPAWN_EGG);
        entries.method_45421(SCARP_HOBBY_SPAWN_EGG);
        entries.method_45421(SCARP_TIGER_SPAWN_EGG);
    }).method_47324();

    /**
     * Speaks at most on calls where the boss's field_6012 counter is a multiple of 1200. For
     * example, a call at 2400 sends a line and a call at 2401 does nothing, so calling this every
     * tick gives one line per 1200 ticks. It also returns straight away when the boss's world has
     * field_9236 set.
     */
    public static void sendBossDialogue(class_1588 boss, class_1657 player) {
        if (boss.method_37908().field_9236) return;

        if (boss.field_6012 % 1200 != 0) return;

        // Uses the boss's own random source. method_43048 with bound 5 yields an index from 0 to
        // 4, so every phrase can be picked.
        class_5819 random = boss.method_59922();
        String phrase = DIALOGUE_PHRASES[random.method_43048(DIALOGUE_PHRASES.length)];

        // The chat line takes the form "<BossName> phrase" and is styled with two class_124
        // formats. It goes only to the given player, but the sound after it plays at the boss's
        // position in its world.
        player.method_7353(class_2561.method_43470("<" + boss.method_5477().getString() + "> " + phrase)
                .method_27695(class_124.field_1079, class_124.field_1056), false);

        boss.method_37908().method_8396(null, boss.method_24515(), SCARP_BOSS_VOICE, class_3419.field_15251, 1.0f, 1.0f);
    }

    /**
     * Returns fresh settings on each call, carrying a key in the field_41197 registry under
     * MOD_ID. Callers may chain further settings onto it, as the wand and bow do with
     * method_7889(1).
     */
    private static class_1792.class_1793 itemSettings(String path) {
        return new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, path)));
    }

    /**
     * Builds the block key that the altar's settings need before the block is constructed.
     */
    private static class_5321<class_2248> blockKey(String path) {
        return class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, path));
    }

    /**
     * Sends right away on the calling thread. The nightmare and power-data syncs below instead
     * queue their send on the server executor.
     */
    public static void syncMastery(class_3222 player, int bossIndex, float value) {
        ServerPlayNetworking.send(player, new MasterySyncPayload(bossIndex, value));
    }

    public static void syncPowerSelection(class_3222 player, int index) {
        ServerPlayNetworking.send(player, new PowerSelectPayload(index));
    }

    public static void syncNightmareProgress(class_3222 player, int value) {
        // The send is queued with execute, so it runs on the server thread after the current task
        // rather than inside the caller.
        player.method_5682().execute(() -> {
            ServerPlayNetworking.send(player, new NightmareProgressSyncPayload(value));
        });
    }

    public static void syncNightmareMode(class_3222 player, boolean value) {
        player.method_5682().execute(() -> {
            ServerPlayNetworking.send(player, new NightmareModeSyncPayload(value));
        });
    }

    /** Sync unlocked powers to the client. */
    public static void syncPowerData(class_3222 player) {
        // The cast happens before anything is scheduled. Unlike grantPlayerPower there is no
        // instanceof check, so a player that is not a PowerAccessor throws ClassCastException
        // here.
        PowerAccessor pa = (PowerAccessor) player;

        player.method_5682().execute(() -> {
            List<Boolean> powers = new ArrayList<>();
            // Always sends exactly 15 flags. Indices 0 to 4 line up with getPowerIndex, and
            // indices 5 to 14 are the slots grantPlayerPower sets for extra_power_0 through
            // extra_power_9.
            for (int i = 0; i < 15; i++) {
                powers.add(pa.hasPower(i));
            }
            ServerPlayNetworking.send(player, new PowerSyncPayload(powers));
        });
    }

    @Override
    public void onInitialize() {
        // Payload types are registered before any receiver or send refers to them.
        // PowerSelectPayload appears in both the server-to-client and client-to-server lists
        // because the server echoes the selection back.
        LOGGER.info("Initializing Scarp Bosses Mod");

        PayloadTypeRegistry.playS2C().register(MasterySyncPayload.ID, MasterySyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PowerSelectPayload.ID, PowerSelectPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PowerSyncPayload.ID, PowerSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(NightmareModeSyncPayload.ID, NightmareModeSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(NightmareProgressSyncPayload.ID, NightmareProgressSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PowerSelectPayload.ID, PowerSelectPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DashPayload.ID, DashPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TeleportPayload.ID, TeleportPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TigerSummonPayload.ID, TigerSummonPayload.CODEC);

        // A joining player counts as new when no quest book is found in either the main inventory
        // list field_7547 or the offhand. A book anywhere in either place skips the gift and the
        // teleport.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            boolean isNew = true;
            for (class_1799 stack : player.method_31548().field_7547) {
                if (stack.method_7909() == QUEST_BOOK) {
                    isNew = false;
                    break;
                }
            }
            // A book held in the offhand counts too.
            if (player.method_6079().method_7909() == QUEST_BOOK) isNew = false;

            if (isNew) {
                // A plain thread waits 2000 ms and then hands the real work back through
                // server.execute, so that the inventory and world changes run on the server
                // thread. If the sleep is interrupted, the trace is printed and the player gets
                // nothing.
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                        server.execute(() -> {
                            // The player may have been removed (method_31481) or lost its world
                            // during the delay; in either case nothing happens.
                            if (player.method_31481() || player.method_51469() == null) return;
                            // The book is given before the teleport is tried, so an exception in
                            // the teleport or in the message is logged and the player still keeps
                            // the book. The target is the position from method_43126 raised by 10
                            // on y, with an empty flag set and both angles at 0.
                            player.method_31548().method_7394(new class_1799(QUEST_BOOK));
                            try {
                                class_2338 plainsPos = player.method_51469().method_43126();
                                player.method_48105(player.method_51469(), plainsPos.method_10263(), plainsPos.method_10264() + 10, plainsPos.method_10260(), Set.of(), 0.0f, 0.0f, true);
                                player.method_7353(class_2561.method_43470("You have awakened in the Plains of Remnants.").method_27692(class_124.field_1075), false);
                            } catch (Exception e) {
                                LOGGER.error("Failed to teleport player: ", e);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });

        // The index sent by the client is stored as-is on the server thread, with no range check.
        // The selection and the full 15-flag power list are then both sent back.
        ServerPlayNetworking.registerGlobalReceiver(PowerSelectPayload.ID, (payload, context) -> {
            int index = payload.index();
            context.server().execute(() -> {
                PowerAccessor pa = (PowerAccessor) context.player();
                pa.setSelectedPower(index);
                syncPowerSelection(context.player(), index);
                syncPowerData(context.player());
            });
        });

        // Dash only works while the inventory contains the phantom cloak, checked with method_7379
        // on a new stack of that item. It adds the look vector's x and z times 2, plus 0.5 upward.
        // For example, a look of (1, 0, 0) adds (2, 0.5, 0). field_6037 is set to true after the
        // change.
        ServerPlayNetworking.registerGlobalReceiver(DashPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player.method_31548().method_7379(new class_1799(ARTIFACT_PHANTOM_CLOAK))) {
                    class_243 look = player.method_5720();
                    player.method_5762(look.field_1352 * 2, 0.5, look.field_1350 * 2);
                    player.field_6037 = true;
                }
            });
        });

        // Needs the genupgrade ring in the inventory. The coordinates come straight from the
        // client and go into the player's current world, keeping its current angles from
        // method_36454 and method_36455.
        ServerPlayNetworking.registerGlobalReceiver(TeleportPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player.method_31548().method_7379(new class_1799(ARTIFACT_GENUPGRADE_RING))) {
                    class_3218 world = (class_3218) player.method_37908();
                    double x = payload.x();
                    double y = payload.y();
                    double z = payload.z();
                    // NaN and infinite values are rejected before any movement, so a packet with
                    // any non-finite coordinate does nothing.
                    if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
                        return;
                    }
                    player.method_48105(world, x, y, z, Set.of(), player.method_36454(), player.method_36455(), true);
                    player.method_7353(class_2561.method_43470("Teleported across dimensions!").method_27692(class_124.field_1076), true);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(TigerSummonPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (player.method_31548().method_7379(new class_1799(ARTIFACT_HOBBY_WINGS))) {
                    
                    // Counts only tigers within a box grown by 128 around the player whose
                    // method_35057 equals this player. Tigers outside that box are not counted.
                    // With 4 nearby a fifth spawns; with 5 the message is shown and nothing
                    // spawns.
                    var	existingTigers = player.method_51469().method_8390(ScarpTigerEntity.class, player.method_5829().method_1014(128.0), tiger -> tiger.method_35057() == player);
                    
                    if (existingTigers.size() >= 5) {
                        player.method_7353(class_2561.method_43470("You already have 5 Hobby Tigers!").method_27692(class_124.field_1054), true);
                        return;
                    }

                    // If method_5883 returns null, nothing spawns and no message is sent. The
                    // tiger is bound to the player, flagged with method_6173(true, true) and
                    // placed at the player's position with zero angles, all before it is added to
                    // the world.
                    ScarpTigerEntity tiger = SCARP_TIGER.method_5883(player.method_51469(), class_3730.field_16471);
                    if (tiger != null) {
                        tiger.method_6170(player);
                        tiger.method_6173(true, true);
                        tiger.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), 0, 0);
                        player.method_51469().method_8649(tiger);
                    }
                }
            });
        });

        // Each id string here must match the path given to itemSettings when the item was built.
        // The altar uses "scarp_altar" for both its item and its block.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_gem"), SCARP_GEM);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_blade"), SCARP_BLADE);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_hammer"), SCARP_HAMMER);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_scythe"), SCARP_SCYTHE);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_teleport_wand"), SCARP_TELEPORT_WAND);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_quarry_pickaxe"), SCARP_QUARRY_PICKAXE);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_multi_bow"), SCARP_MULTI_BOW);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "eye_of_ancestors"), EYE_OF_ANCESTORS);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "nightmare_eye"), NIGHTMARE_EYE);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "quest_book"), QUEST_BOOK);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_altar"), SCARP_ALTAR_ITEM);
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "scarp_altar"), SCARP_ALTAR);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "artifact_phantom_cloak"), ARTIFACT_PHANTOM_CLOAK);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "artifact_construct_helm"), ARTIFACT_CONSTRUCT_HELM);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "artifact_reaver_plate"), ARTIFACT_REAVER_PLATE);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "artifact_genupgrade_ring"), ARTIFACT_GENUPGRADE_RING);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "artifact_hobby_wings"), ARTIFACT_HOBBY_WINGS);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_reaver_spawn_egg"), SCARP_REAVER_SPAWN_EGG);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_construct_spawn_egg"), SCARP_CONSTRUCT_SPAWN_EGG);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_phantom_spawn_egg"), SCARP_PHANTOM_SPAWN_EGG);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_genupgrade_spawn_egg"), SCARP_GENUPGRADE_SPAWN_EGG);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_hobby_spawn_egg"), SCARP_HOBBY_SPAWN_EGG);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "scarp_tiger_spawn_egg"), SCARP_TIGER_SPAWN_EGG);
        // The tab goes into its registry under SCARP_GROUP_KEY via method_39197, unlike the other
        // entries, which are registered under an identifier.
        class_2378.method_39197(class_7923.field_44687, SCARP_GROUP_KEY, SCARP_GROUP);

        // There is one line for each of the sixteen entity types, taking attributes from that
        // type's own static factory, so a new entity type needs a line here as well.
        FabricDefaultAttributeRegistry.register(SCARP_REAVER, ScarpReaverEntity.createScarpReaverAttributes());
        FabricDefaultAttributeRegistry.register(SCARP_CONSTRUCT, ScarpConstructEntity.createScarpConstructAttributes());
        FabricDefaultAttributeRegistry.register(SCARP_PHANTOM, ScarpPhantomEntity.createScarpPhantomAttributes());
        FabricDefaultAttributeRegistry.register(SCARP_GENUPGRADE, ScarpGenupgradeEntity.createScarpGenupgradeAttributes());
        FabricDefaultAttributeRegistry.register(SCARP_HOBBY, ScarpHobbyEntity.createScarpHobbyAttributes());
        FabricDefaultAttributeRegistry.register(SCARP_TIGER, ScarpTigerEntity.createScarpTigerAttributes());
        FabricDefaultAttributeRegistry.register(BLAZE_LORD, BlazeLordEntity.createBlazeLordAttributes());
        FabricDefaultAttributeRegistry.register(FROST_KING, FrostKingEntity.createFrostKingAttributes());
        FabricDefaultAttributeRegistry.register(VOID_STALKER, VoidStalkerEntity.createVoidStalkerAttributes());
        FabricDefaultAttributeRegistry.register(STORM_TITAN, StormTitanEntity.createStormTitanAttributes());
        FabricDefaultAttributeRegistry.register(JUNGLE_STINGER, JungleStingerEntity.createJungleStingerAttributes());
        FabricDefaultAttributeRegistry.register(DESERT_WRAITH, DesertWraithEntity.createDesertWraithAttributes());
        FabricDefaultAttributeRegistry.register(DEEP_SEA_TERROR, DeepSeaTerrorEntity.createDeepSeaTerrorAttributes());
        FabricDefaultAttributeRegistry.register(MAGMA_COLOSSUS, MagmaColossusEntity.createMagmaColossusAttributes());
        FabricDefaultAttributeRegistry.register(SHADOW_ASSASSIN, ShadowAssassinEntity.createShadowAssassinAttributes());
        FabricDefaultAttributeRegistry.register(ANCIENT_GOLEM, AncientGolemEntity.createAncientGolemAttributes());

        // Register boss spawn trigger handler
        BossSpawnManager.register();

        // Listen for any entity death
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Deaths in worlds that are not class_3218 are ignored, so mastery is only ever
            // awarded through the server-world path.
            if (entity.method_37908() instanceof class_3218 world) {
                ScarpBosses.onEntityKilled(world, entity, source);
            }
        });

        // The sound is registered last, after all item, block, entity and handler setup.
        class_2378.method_10230(class_7923.field_41172, SCARP_BOSS_VOICE_ID, SCARP_BOSS_VOICE);
    }

    /**
     * Players that are not PowerAccessor are skipped entirely, with no sync. The string id is
     * always stored. Only extra_power_0 to extra_power_9 also set an index flag, at 5 + i; for
     * example, extra_power_3 sets index 8. Ids such as scarp_phantom_power set only the string
     * flag.
     */
    public static void grantPlayerPower(class_3222 player, String powerId) {
        if (player instanceof PowerAccessor pa) {
            pa.setPower(powerId, true);
            // Map extra_power_N ids to index 5-14
            for (int i = 0; i < 10; i++) {
                if (powerId.equals("extra_power_" + i)) {
                    pa.setPower(5 + i, true);
                }
            }
            syncPowerData(player);
        }
    }

    /**
     * Progress moves forward only when the defeated boss's index equals the current progress. For
     * example, with progress at 2, a reaver kill (index 2) sets it to 3, while a phantom kill
     * (index 0) changes nothing. Unknown ids map to -1, which only matches a progress of -1. The
     * BossSpawnManager calls and the save run for every player, whether or not it is a
     * PowerAccessor.
     */
    public static void notifyBossDefeated(class_3222 player, String powerId) {
        if (player instanceof PowerAccessor pa) {
            int index = getPowerIndex(powerId);
            if (index == pa.getNightmareProgress()) {
                pa.setNightmareProgress(index + 1);
                syncNightmareProgress(player, index + 1);
                player.method_7353(class_2561.method_43470("The next Nightmare structure is now active!").method_27692(class_124.field_1064), false);
            }
        }

        BossSpawnManager.onBossDefeated(player.method_5667(), powerId);
        BossSpawnManager.clearArenaForNextPhase(player.method_5667());

        // Save the world
        player.method_5682().method_39218(true, true, true);
        LOGGER.info("World saved after boss defeat");
    }

    /**
     * Maps five power ids to 0 to 4 and anything else to -1. isCorrectWeapon uses the same order
     * (0 scythe, 1 hammer, 2 blade, 3 wand, 4 multi-bow).
     */
    private static int getPowerIndex(String powerId) {
        return switch (powerId) {
            case "scarp_phantom_power" -> 0;
            case "scarp_construct_power" -> 1;
            case "scarp_reaver_power" -> 2;
            case "scarp_genupgrade_power" -> 3;
            case "scarp_hobby_power" -> 4;
            default -> -1;
        };
    }

    /** Mastery hook - awards 50 for boss kills, 1 for any other kill, to the selected power. */
    public static void onEntityKilled(class_3218 world, class_1297 entity, class_1282 source) {
        // Runs only when source.method_5529() is a class_3222. A selected power of -1 means none
        // is chosen, and the kill is ignored.
        if (source.method_5529() instanceof class_3222 player) {
            PowerAccessor pa = (PowerAccessor) player;
            int selected = pa.getSelectedPower();
            if (selected == -1) return;

            float gain = 1.0f;
            
            // The gain of 50 applies to exactly these three class_1299 constants; every other
            // entity gives 1.
            if (entity.method_5864() == class_1299.field_6116 || entity.method_5864() == class_1299.field_38095 || entity.method_5864() == class_1299.field_6119) {
                gain = 50.0f;
            }

            float current = pa.getMastery(selected);
            // The check looks only at the value before adding. For example, 99 passes, and adding
            // 50 is then left to addMastery. Once the value reaches 100, nothing is added, synced
            // or shown.
            if (current < 100.0f) {
                pa.addMastery(selected, gain);
                syncMastery(player, selected, pa.getMastery(selected));
                // The value is read again after the add. For example, 51 is shown as "Mastery
                // Increased: 51.0%", and the true flag is passed to method_7353.
                player.method_7353(class_2561.method_43470("Mastery Increased: " + String.format("%.1f", pa.getMastery(selected)) + "%").method_27692(class_124.field_1060), true);
            }
        }
    }

    /**
     * Maps a selected power index to the one item that matches it, and returns false for any other
     * index, including -1.
     */
    private static boolean isCorrectWeapon(int selected, class_1799 weapon) {
        return switch (selected) {
            case 0 -> weapon.method_7909() == SCARP_SCYTHE;
            case 1 -> weapon.method_7909() == SCARP_HAMMER;
            case 2 -> weapon.method_7909() == SCARP_BLADE;
            case 3 -> weapon.method_7909() == SCARP_TELEPORT_WAND;
            case 4 -> weapon.method_7909() == SCARP_MULTI_BOW;
            default -> false;
        };
    }

    /**
     * Each record pairs an ID under MOD_ID with a CODEC, and method_56479 returns that ID. Here
     * bossIndex is encoded with field_48550 and value with field_48552, in that order. The getter
     * order in the codec must match the record's constructor order.
     */
    public record MasterySyncPayload(int bossIndex, float value) implements class_8710 {
        public static final class_8710.class_9154<MasterySyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "mastery_sync"));
        public static final class_9139<class_9129, MasterySyncPayload> CODEC = class_9139.method_56435(class_9135.field_48550, MasterySyncPayload::bossIndex, class_9135.field_48552, MasterySyncPayload::value, MasterySyncPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Carries one int encoded with field_48550. The same ID is registered in both directions: the
     * client asks for a selection and the server confirms it.
     */
    public record PowerSelectPayload(int index) implements class_8710 {
        public static final class_8710.class_9154<PowerSelectPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "power_select"));
        public static final class_9139<class_9129, PowerSelectPayload> CODEC = class_9139.method_56434(class_9135.field_48550, PowerSelectPayload::index, PowerSelectPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Carries one boolean encoded with field_48547. syncNightmareMode sends it from the server
     * thread.
     */
    public record NightmareModeSyncPayload(boolean value) implements class_8710 {
        public static final class_8710.class_9154<NightmareModeSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "nightmare_mode_sync"));
        public static final class_9139<class_9129, NightmareModeSyncPayload> CODEC = class_9139.method_56434(class_9135.field_48547, NightmareModeSyncPayload::value, NightmareModeSyncPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * The progress value is encoded with field_49675, a different int codec from the field_48550
     * used by the other int payloads.
     */
    public record NightmareProgressSyncPayload(int progress) implements class_8710 {
        public static final class_8710.class_9154<NightmareProgressSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "nightmare_progress_sync"));
        public static final class_9139<class_9129, NightmareProgressSyncPayload> CODEC = class_9139.method_56434(class_9135.field_49675, NightmareProgressSyncPayload::progress, NightmareProgressSyncPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /** Sync boss-unlock flags. */
    public record PowerSyncPayload(List<Boolean> powers) implements class_8710 {
        public static final class_8710.class_9154<PowerSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "power_sync"));
        public static final class_9139<class_9129, PowerSyncPayload> CODEC = class_9139.method_56434(class_9135.field_48547.method_56433(class_9135.method_56363()), PowerSyncPayload::powers, PowerSyncPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Has no fields. method_56431 always decodes to the one shared instance, so the arrival of the
     * packet is the whole message.
     */
    public record DashPayload() implements class_8710 {
        public static final class_8710.class_9154<DashPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "dash"));
        public static final class_9139<class_9129, DashPayload> CODEC = class_9139.method_56431(new DashPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Three doubles encoded with field_48553 in x, y, z order. The receiver drops the packet if
     * any of them is not finite.
     */
    public record TeleportPayload(double x, double y, double z) implements class_8710 {
        public static final class_8710.class_9154<TeleportPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "teleport"));
        public static final class_9139<class_9129, TeleportPayload> CODEC = class_9139.method_56436(class_9135.field_48553, TeleportPayload::x, class_9135.field_48553, TeleportPayload::y, class_9135.field_48553, TeleportPayload::z, TeleportPayload::new);
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Has no fields, like DashPayload. Each packet that arrives is one summon request, which the
     * receiver checks against the artifact and the limit of five tigers.
     */
    public record TigerSummonPayload() implements class_8710 {
        public static final class_8710.class_9154<TigerSummonPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(MOD_ID, "tiger_summon"));
        public static final class_9139<class_9129, TigerSummonPayload> CODEC = class_9139.method_56431(new TigerSummonPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
