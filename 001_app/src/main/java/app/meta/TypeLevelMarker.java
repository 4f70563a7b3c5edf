/*
 * Declares a runtime-retained marker annotation with no members that may be placed only on
 * annotation types.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
@TargetRestriction(
        allowedTargets = {TargetKind.ANNOTATION_CLASS}
)
public @interface TypeLevelMarker {
}
