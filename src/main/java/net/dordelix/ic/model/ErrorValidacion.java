/*
 * Contract for a validation error: its message, a suggestions text and the affected field in the
 * record.
 */
package net.dordelix.ic.model;

import net.dordelix.ic.entities.CampoEnRegistro;

public interface ErrorValidacion {
    public String getMensaje();

    public String getSugerencias();
    
    public CampoEnRegistro getCampoEnRegistro();
}
