// Stand-in for Minecraft 1.20.1: a mob renderer. It sets the model's angles, looks its texture up and
// renders the model; its first render prints a trace line. Not the game's code.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_897<T> {
    protected final M model;
    private boolean traced = false;

    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        model.method_2819(entity, 0f, 0f, tickDelta, 0f, entity.pitch);
        class_2960 texture = method_3931(entity);
        boolean found = class_310.method_1551().method_1531().get(texture) != null;
        model.method_2828(matrices, vertexConsumers.getBuffer(texture), light, 0, 1f, 1f, 1f, 1f);
        if (!traced) {
            traced = true;
            System.out.println("[trace] " + getClass().getSimpleName() + " renders " + entity.getType()
                    + " with " + texture + (found ? " (texture found)" : " (texture missing)"));
        }
    }
}
