/*
 * Declares a memberless marker annotation allowed only on types; it is kept in class files but not
 * at run time, and the two custom meta-annotations restate that retention and target.
 */
package app.coroutine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RetentionKind;
import app.meta.RetentionLevel;
import meta.TargetKind;
import app.meta.TargetRestriction;
import versions.SinceVersion;

@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
@RetentionLevel(RetentionKind.BINARY)
@TargetRestriction(allowedTargets = {TargetKind.CLASS})
@SinceVersion(version = "1.3")
public @interface MetadataAnnotation {
}
