package unnamed;

/** AnnotatedString.Annotation, the marker of a text annotation (UrlAnnotation). */
public interface TextAnnotation {
}
