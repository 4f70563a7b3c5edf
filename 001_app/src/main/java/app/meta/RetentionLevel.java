/*
 * Declares a runtime-retained meta-annotation for annotation types whose single value names a
 * retention kind, RUNTIME by default.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解生效生命周期
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
@TargetRestriction(
        allowedTargets = {TargetKind.ANNOTATION_CLASS}
)
public @interface RetentionLevel {

    RetentionKind value() default RetentionKind.RUNTIME;
}
