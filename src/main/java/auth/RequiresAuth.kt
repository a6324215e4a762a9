package auth

/** Marks a server call made for the signed-in account: it names the account by its accountId. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RequiresAuth
