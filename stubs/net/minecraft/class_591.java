// Stand-in for Minecraft 1.20.1 (host program, not served here): PlayerEntityModel: head, body, arms (4 or, slim, 3 pixels wide) and legs.
package net.minecraft;

public class class_591<T extends class_1309> extends class_583<T> {
    public final class_630 field_3391;
    private final class_630 root;
    private final class_630 head;

    public class_591(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
        this.field_3391 = root.method_32086("body");
    }

    /**
     * Builds only the six base cuboids, without the hat, jacket, sleeve and trouser overlay parts
     * of the game's player model.
     */
    public static class_5607 getTexturedModelData(boolean slim) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5605 none = new class_5605(0.0F);
        float armWidth = slim ? 3.0F : 4.0F;
        float armY = slim ? 2.5F : 2.0F;
        root.method_32117("head", class_5606.method_32108().method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, none), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        root.method_32117("body", class_5606.method_32108().method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, none), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        root.method_32117("right_arm", class_5606.method_32108().method_32098(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, none), class_5603.method_32090(-5.0F, armY, 0.0F));
        root.method_32117("left_arm", class_5606.method_32108().method_32098(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, none), class_5603.method_32090(5.0F, armY, 0.0F));
        root.method_32117("right_leg", class_5606.method_32108().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        return class_5607.method_32110(data, 64, 64);
    }

    public class_630 method_2838() {
        return head;
    }

    /**
     * Ignores the limb and progress arguments, so arms and legs never swing, unlike the game,
     * which swings them by limbAngle and limbDistance.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        head.field_3675 = headYaw * 0.017453292F;
        head.field_3654 = headPitch * 0.017453292F;
        field_3391.field_3654 = entity.method_18276() ? 0.5F : 0.0F;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        root.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
