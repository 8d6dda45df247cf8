/*
 * Checked exception for validation failures, built from either a message or a wrapped cause.
 */
package net.dordelix.ic.exceptions;

public class ValidadorException extends Exception {
	private static final long serialVersionUID = 8686787894199857209L;

	public ValidadorException(String message) {
		super(message);
	}

	public ValidadorException(Throwable throwable) {
		super(throwable);
	}

}
