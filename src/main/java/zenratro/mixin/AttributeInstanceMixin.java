/*
 * Intercepts calls to m_22100_ on any AttributeInstance before they run, and cancels a call only
 * when three things hold: the attribute is Attributes.f_22276_, the CURSED_FATE_HEALTH_SCALING
 * check on the server's m_129783_ level does not pass, and a class under cursedfate.procedures. is
 * on the current call stack.
 */
package zenratro.mixin;

import zenratro.CursedFateUnsealedGameRules;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AttributeInstance.class)
public abstract class AttributeInstanceMixin {

    @Inject(method = "m_22100_(D)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void zenratro$blockCursedFateHp(double newValue, CallbackInfo ci) {
        AttributeInstance self = (AttributeInstance) (Object) this;

        // Every other attribute returns here untouched, so the rule lookup and the stack walk
        // below run only for this one.
        if (self.m_22099_() != Attributes.f_22276_) {
            return;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server the rule cannot be read, so the stack check alone decides; when
        // the rule passes, every change goes through.
        if (server != null) {
            ServerLevel level = server.m_129783_();
            boolean allowScaling = level
                    .m_46469_()
                    .m_46207_(CursedFateUnsealedGameRules.CURSED_FATE_HEALTH_SCALING);

            if (allowScaling) {
                return;
            }
        }

        // Only cancel base value changes that come from Cursed Fate procedures
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // The whole stack is scanned, so a procedure class anywhere up the call chain counts, not
        // just the direct caller, and the first match logs and cancels.
        for (StackTraceElement el : stack) {
            String cls = el.getClassName();
            if (cls.startsWith("cursedfate.procedures.")) {
                System.out.println("[CFU] Blocked Cursed Fate MAX_HEALTH change via AttributeInstance.m_22100_. "
                        + "requested=" + newValue + ", currentBase=" + self.m_22115_());
                ci.cancel();
                return;
            }
        }
    }
}
