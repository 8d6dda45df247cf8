/*
 * Shared base for validation errors: subclasses assign the protected mensaje, and toString lists
 * every field by reflection.
 */
package net.dordelix.ic.model;

import org.apache.commons.lang3.builder.ToStringBuilder;

public abstract class ErrorValidacionAbstractImpl implements ErrorValidacion {
	protected String mensaje;

	@Override
	public String getMensaje() {
		return this.mensaje;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
