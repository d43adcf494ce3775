/*
 * Draws a musket-arrow entity as a tiny, solid-black box built from raw vertices instead of a
 * model. Each frame it saves the pose and rotates it by yaw and then by pitch, each blended
 * between the last tick and the current one. It then steps back 0.2 along the rotated z axis and
 * emits six faces of four vertices each. Every vertex shares the same colour, overlay, light and
 * pose; only position, UV and normal change per face. The pose is restored before the base
 * renderer runs.
 */
package com.zaldator.tetra_spell_book.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class MTTMusketArrowRenderer extends EntityRenderer<MTTMusketArrowEntity> {

    public MTTMusketArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Overrides a float field inherited from EntityRenderer with 0.15 for every instance of
        // this renderer.
        this.f_114477_ = 0.15f;
    }

    /**
     * Runs each frame for each visible arrow; partialTicks is the fraction of a tick since the
     * last update and is used to smooth the rotation between ticks.
     */
    @Override
    public void m_7392_(MTTMusketArrowEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_(); // 保存当前的变换信息

        // 旋转到箭的朝向
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_())));
        // Both angles blend the previous value toward the current one by partialTicks; for
        // example, 0.5 between 10 and 20 gives 15. Yaw is applied before pitch, and both come
        // before the translation, so the -0.2 step runs along the arrow's own axis rather than
        // world z.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));

        // 向后移动以调整位置
        poseStack.m_85837_(0.0, 0.0, -0.2);

        // 开始绘制
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110451_());

        // 定义箭杆的尺寸
        float shaftWidth = 0.02f; // 箭杆宽度（加粗）
        // This equals shaftWidth, so the shaft is a 0.02 cube: halfWidth = 0.02 / 2 = 0.01, x and
        // y run from -0.01 to 0.01, and z runs from 0 to 0.02.
        float shaftLength = 0.02f; // 箭杆长度

        // 定义顶点位置
        float halfWidth = shaftWidth / 2.0f;

        // The colour is packed as ARGB: the top byte is alpha, followed by red, green and blue.
        int color = 0xFF000000; // 黑色
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // color is a negative int, so >> 24 sign-extends to all ones and the 0xFF mask keeps 255,
        // which is fully opaque, while r, g and b all extract as 0.
        int a = (color >> 24) & 0xFF;

        // All 24 vertices use this one value, so every face gets the same light level.
        int light = packedLight; // 使用传入的光照值

        // 绘制箭杆（六个面）

        // 前面
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, -halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, 1.0f)
                .m_5752_();

        // With the vertex above and the two below, this traces the front quad at z = shaftLength =
        // 0.02, with corners (0.01,-0.01), (0.01,0.01), (-0.01,0.01), (-0.01,-0.01), all with
        // normal +z.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, 1.0f)
                .m_5752_();

        // UVs run (0,0), (0,1), (1,1), (1,0) over the four corners, and each face below repeats
        // the same order.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, 1.0f)
                .m_5752_();

        // Each vertex reads the current pose's matrices afresh from poseStack, so all 24 vertices
        // share the transform set before drawing began.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, -halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, 1.0f)
                .m_5752_();

        // 后面
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, -1.0f)
                .m_5752_();

        // The back quad lies at z = 0, with corners (0.01,0.01), (0.01,-0.01), (-0.01,-0.01),
        // (-0.01,0.01) and normal -z; its corners wind the opposite way round from the front face.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, -halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, -1.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, -halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, -1.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 0.0f, -1.0f)
                .m_5752_();

        // 左侧面
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 1.0f, 0.0f, 0.0f)
                .m_5752_();

        // The left quad lies on the x = +0.01 plane, with (y,z) corners (0.01,0.02), (-0.01,0.02),
        // (-0.01,0), (0.01,0) and normal +x.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, -halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 1.0f, 0.0f, 0.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, -halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 1.0f, 0.0f, 0.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 1.0f, 0.0f, 0.0f)
                .m_5752_();

        // 右侧面
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, -halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), -1.0f, 0.0f, 0.0f)
                .m_5752_();

        // The right quad lies on the x = -0.01 plane, with (y,z) corners (-0.01,0.02),
        // (0.01,0.02), (0.01,0), (-0.01,0) and normal -x, mirroring the left face's order.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), -1.0f, 0.0f, 0.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), -1.0f, 0.0f, 0.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, -halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), -1.0f, 0.0f, 0.0f)
                .m_5752_();

        // 上面
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 1.0f, 0.0f)
                .m_5752_();

        // The top quad lies on y = +0.01, with (x,z) corners (0.01,0.02), (0.01,0), (-0.01,0),
        // (-0.01,0.02) and normal +y.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 1.0f, 0.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 1.0f, 0.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, 1.0f, 0.0f)
                .m_5752_();

        // 底部
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, -halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, -1.0f, 0.0f)
                .m_5752_();

        // The bottom quad lies on y = -0.01, with (x,z) corners (0.01,0), (0.01,0.02),
        // (-0.01,0.02), (-0.01,0) and normal -y, winding opposite to the top face.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), halfWidth, -halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, -1.0f, 0.0f)
                .m_5752_();

        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, -halfWidth, shaftLength)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 1.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, -1.0f, 0.0f)
                .m_5752_();

        // This is the last of the 24 vertices: six faces of four each.
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), -halfWidth, -halfWidth, 0)
                .m_6122_(r, g, b, a)
                .m_7421_(1.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0f, -1.0f, 0.0f)
                .m_5752_();

        // This must pair with the push at the start; without it, the rotations and the -0.2 shift
        // would stay applied to whatever this pose stack draws next.
        poseStack.m_85849_(); // 恢复之前的变换信息
        // This is called after the restore, so anything the base renderer draws uses the entity's
        // unrotated pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MTTMusketArrowEntity pEntity) {
        // A new ResourceLocation is built on each call, naming the arrow texture in the
        // "minecraft" namespace.
        return new ResourceLocation("minecraft", "textures/entity/arrow/arrow.png");
    }
}
