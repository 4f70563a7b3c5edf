package app.support2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.RetentionKind;
import app.meta.RetentionLevel;
import meta.TargetKind;
import app.meta.TargetRestriction;

/**
 * 标识一个接口为二进制接口
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@RetentionLevel(RetentionKind.BINARY)
@TargetRestriction(
        allowedTargets = {TargetKind.CLASS, TargetKind.FUNCTION}
)
public @interface BinaryApi {
}
