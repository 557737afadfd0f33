// Stand-in for Minecraft 1.20.1: an entity model (sets its angles, renders its parts). Not the game's code.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
                                     float headYaw, float headPitch);

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay,
                                     float red, float green, float blue, float alpha);
}
