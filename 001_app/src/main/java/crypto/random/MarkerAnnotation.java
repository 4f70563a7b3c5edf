/*
 * Marker annotation with no members. CLASS retention keeps it in compiled class files but out of
 * reach of runtime reflection. It can mark types, fields, methods, parameters, constructors, local
 * variables and other annotations, while TargetRestriction lists a parallel set of kinds that adds
 * property getters, setters and type aliases.
 */
package crypto.random;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import core.DeprecationInfo;
import core.ApiVersion;

import app.meta.RetentionLevel;
import app.meta.RetentionMode;
import app.meta.TargetKind;
import app.meta.TargetRestriction;
import app.meta.TypeLevelMarker;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR,
        ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@TargetRestriction(allowedTargets = {
        TargetKind.CLASS,
        TargetKind.ANNOTATION_CLASS,
        TargetKind.PROPERTY,
        TargetKind.FIELD,
        TargetKind.LOCAL_VARIABLE,
        TargetKind.VALUE_PARAMETER,
        TargetKind.CONSTRUCTOR,
        TargetKind.FUNCTION,
        TargetKind.PROPERTY_GETTER,
        TargetKind.PROPERTY_SETTER,
        TargetKind.TYPEALIAS
})
@RetentionLevel(RetentionMode.BINARY)
@TypeLevelMarker
@DeprecationInfo(level = DeprecationInfo.DeprecationLevel.ERROR)
@ApiVersion(version = "2.0")
public @interface MarkerAnnotation {}
