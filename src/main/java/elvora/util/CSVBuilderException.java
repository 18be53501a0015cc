/*
 * Checked exception that pairs a message and cause with an ExceptionType category, which callers
 * read through the public type field.
 */
package elvora.util;

public class CSVBuilderException extends Exception {

    public ExceptionType type;

    public CSVBuilderException(String message,ExceptionType type,Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public enum ExceptionType {
        CENSUS_FILE_PROBLEM, FILE_TYPE_PROBLEM, FILE_HEADER_OR_DELIMITER_PROBLEM
    }
}
