/*
 * Runs on each client tick to track how long the local player looks at an ArbitreEntity. Sustained
 * gaze lowers sanity, builds camera shake offsets and, past a threshold, starts a timed alpha fade
 * that other code reads through the public static fields. Firing a screamer raises
 * screamerPendingServerEvent, which ScreamerBridge polls on the server tick and clears. A cooldown
 * keeps screamers at least SCREAMER_COOLDOWN_TICKS apart.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Systeme de sanite cote CLIENT.
 * Detecte quand le joueur fixe l'Arbitre.
 * Declenche un screamer visuel puis un event serveur.
 */
@Environment(EnvType.CLIENT)
public class SanitySystem {

    /**
     * These fields are public and static, so one set of values is shared across the client and any
     * class may read or change them.
     */
    public static float   sanity          = 100f;
    public static float   gazeTimer       = 0f;
    public static boolean isScreaming     = false;
    public static int     screamerTimer   = 0;
    public static float   screamerAlpha   = 0f;
    public static float   shakeMagnitude  = 0f;
    public static float   shakeX          = 0f;
    public static float   shakeY          = 0f;

    private static final Random RNG = new Random();

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(SanitySystem::onClientTick);
    }

    private static void onClientTick(class_310 client) {
        // While there is no world or player, every value keeps its last state.
        if (client.field_1687 == null || client.field_1724 == null) return;

        boolean lookingAtArbitre = isPlayerLookingAtArbitre(client);

        if (lookingAtArbitre) {
            // From zero, continuous gaze reaches the 6.0 threshold after 120 ticks. Sanity drops
            // from 100 to 0 in about 334 ticks of gaze and takes 1000 ticks to recover fully.
            gazeTimer += 0.05f;
            sanity     = Math.max(0, sanity - 0.3f);
            // Shake reaches its cap of 3 at gazeTimer 7.5, which gaze only reaches while the
            // screamer is on cooldown.
            shakeMagnitude = Math.min(3f, gazeTimer * 0.4f);
        } else {
            gazeTimer      = Math.max(0, gazeTimer - 0.02f);
            sanity         = Math.min(100, sanity + 0.1f);
            shakeMagnitude = Math.max(0, shakeMagnitude - 0.05f);
        }

        if (shakeMagnitude > 0.01f) {
            // Offsets lie between minus half and plus half of the magnitude, so a magnitude of 3
            // gives offsets from -1.5 to 1.5.
            shakeX = (RNG.nextFloat() - 0.5f) * shakeMagnitude;
            shakeY = (RNG.nextFloat() - 0.5f) * shakeMagnitude;
        } else {
            shakeX = 0f;
            shakeY = 0f;
        }

        // Cooldown screamer
        if (screamerCooldown > 0) screamerCooldown--;

        // Seuil screamer
        if (gazeTimer >= 6.0f && !isScreaming && screamerCooldown == 0) {
            triggerScreamer(client);
            // The reset means the next screamer needs a fresh 120 ticks of gaze, counted only once
            // the cooldown has run out.
            gazeTimer      = 0f;
            screamerCooldown = SCREAMER_COOLDOWN_TICKS;
        }

        // Animation screamer
        if (isScreaming) {
            // This block also runs on the trigger tick, so the timer counts 59 down to 0. Alpha
            // rises 0.15 per tick while the timer is above 40, reaching 1.0 after 7 ticks. It then
            // falls 0.025 per tick over the last 40 ticks and reaches 0 as the timer hits 0.
            screamerTimer--;
            if (screamerTimer > 40) {
                screamerAlpha = Math.min(1.0f, screamerAlpha + 0.15f);
            } else {
                screamerAlpha = Math.max(0.0f, screamerAlpha - 0.025f);
            }
            if (screamerTimer <= 0) {
                isScreaming    = false;
                screamerAlpha  = 0f;
            }
        }
    }

    private static void triggerScreamer(class_310 client) {
        isScreaming   = true;
        screamerTimer = 60;
        screamerAlpha = 0f;

        // Stays true until ScreamerBridge clears it.
        screamerPendingServerEvent = true;

        IntrusMod.LOGGER.info("[SANITY] SCREAMER déclenché");
    }

    /** Flag lu par ScreamerBridge pour notifier le serveur */
    public static boolean screamerPendingServerEvent = false;

    private static int screamerCooldown = 0; // ticks avant prochain screamer
    private static final int SCREAMER_COOLDOWN_TICKS = 3600; // 3 minutes min entre screamers

    private static boolean isPlayerLookingAtArbitre(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) return false;

        for (class_1297 entity : client.field_1687.method_18112()) {
            if (!(entity instanceof ArbitreEntity)) continue;
            // Entities for which method_5767 returns true are ignored.
            if (entity.method_5767()) continue;

            // The direction runs from the player's method_33571 point to the entity's position
            // raised by half of method_17682, normalized.
            class_243 toEntity = entity.method_19538()
                    .method_1031(0, entity.method_17682() * 0.5, 0)
                    .method_1020(client.field_1724.method_33571())
                    .method_1029();
            class_243 look = client.field_1724.method_5828(1.0f);
            double dot  = look.method_1026(toEntity);
            // Tolérance adaptée selon distance
            double dist = client.field_1724.method_5739(entity);
            // If the look vector has unit length, dot is the cosine of the angle. Then 0.92 allows
            // about 23 degrees within 10 of the entity, and 0.97 allows about 14 degrees beyond
            // that.
            double threshold = dist < 10 ? 0.92 : 0.97; // plus proche = plus tolérant
            if (dot > threshold) return true;
        }
        return false;
    }

    /**
     * Each call scans the world's entities again.
     */
    public static boolean isLookingAtArbitre(class_310 client) {
        return isPlayerLookingAtArbitre(client);
    }
}
