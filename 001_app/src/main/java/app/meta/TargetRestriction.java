/*
 * Declares a documented, runtime-retained meta-annotation for annotation types that lists the
 * target kinds allowed, and it applies that restriction to itself.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解作用域，用于限定注解在哪些代码元素中声明
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
@TypeLevelMarker
@TargetRestriction(
        allowedTargets = {TargetKind.ANNOTATION_CLASS}
)
public @interface TargetRestriction {

    TargetKind[] allowedTargets();
}
