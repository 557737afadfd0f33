// Stand-in for Minecraft 1.20.1: a living entity: health from its attributes, status effects, death.
// At or below 0 health it dies: AFTER_DEATH fires (and AFTER_KILLED_OTHER_ENTITY when an entity killed
// it), and it leaves the world. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    public float field_6283;
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final List<class_1293> effects = new ArrayList<>();
    private final Random random = new Random();
    protected float health;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        if (type.defaults != null) type.defaults.values.forEach((a, v) -> attributes.put(a, new class_1324(v)));
        health = method_6063();
    }

    public float method_6032() { return health; }
    public float method_6063() {
        class_1324 max = attributes.get(class_5134.field_23716);
        return (float) (max != null ? max.getValue() : class_5134.field_23716.defaultValue);
    }
    public boolean method_5805() { return health > 0 && !removed; }
    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }
    public class_5819 method_6051() { return random::nextInt; }
    public List<class_1293> effects() { return effects; }

    public boolean method_6092(class_1293 effect) {
        // Appends even when that effect is already active and always reports success, whereas the
        // game merges with an active effect and can refuse one.
        effects.add(effect);
        System.out.println("[trace] effect " + effect + " on " + method_5477().getString());
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.removeIf(e -> --e.duration <= 0);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Takes the full amount at once, with no armor, resistance or hurt cooldown as in the
        // game.
        if (isInvulnerable() || health <= 0) return false;
        health = Math.max(0f, health - amount);
        if (health <= 0) onDeath(source);
        return true;
    }

    @Override
    public void method_5768() { method_5643(new class_1282("kill", null), Float.MAX_VALUE); }

    protected void onDeath(class_1282 source) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (source.attacker() != null) {
            ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker()
                    .afterKilledOtherEntity((class_3218) method_37908(), source.attacker(), this);
        }
        method_31472();
    }
}
