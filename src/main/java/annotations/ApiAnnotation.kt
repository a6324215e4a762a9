package annotations

/** Marks a member as part of its module's API for other modules. */
@Retention(AnnotationRetention.BINARY)
annotation class ApiAnnotation
