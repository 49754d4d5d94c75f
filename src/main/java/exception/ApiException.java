package exception;

/**
 * Carries the server's error body so observers can read its Msg/Code.
 */
public class ApiException extends RuntimeException {
    private final String errorBody;

    public ApiException(String errorBody) {
        // The raw body doubles as the exception message.
        super(errorBody);
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
