/*
 * Error for a raw string that is not among the options of a Campo. The message is fixed in the
 * constructor, and the field in the record comes from the Campo.
 */
package net.dordelix.ic.model;

import net.dordelix.ic.entities.Campo;
import net.dordelix.ic.entities.CampoEnRegistro;

public class ErrorValidacionCampo extends ErrorValidacionAbstractImpl {

    private Campo campo;
    private String valor;

    public ErrorValidacionCampo(Campo campo, String valor) {
        // Checked early because both the message and getCampoEnRegistro dereference campo.
        if (campo == null) {
            throw new IllegalArgumentException(
                    "Parámetro campo no debe ser null");
        }
        this.campo = campo;
        this.valor = valor;
        // A null valor is not rejected and appears as "null" in the message.
        this.mensaje = String.format(
                "El valor %s no es una opción para el campo %s", valor,
                campo.getDescripcion());
    }

    public Campo getCampo() {
        return this.campo;
    }

    public String getValor() {
        return this.valor;
    }

    @Override
    public String getSugerencias() {
        // Returns an empty string, where the activation errors return null.
        return "";
    }
    
    @Override
    public CampoEnRegistro getCampoEnRegistro() {
    	return this.campo.getCampoEnRegistro();
    }
}
