package net.dordelix.ic.persistence;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clase de utilidades para obtener los parámetros de conexion a base de datos y el nombre de la unidad de persistencia.
 *  
 */
public final class ValidadorPersistenceProperties {
	
	private static Log log = LogFactory.getLog(ValidadorPersistenceProperties.class);
	
	/**
	 * Nombre de la unidad de persistencia utilizada.
	 */
	public static final String PERSISTENCE_UNIT_NAME_SE = "validadorSE";
	/**
	 * This is not final because the static block may replace this default with the value of
	 * persistence.unit.name.
	 */
	private static String PERSISTENCE_UNIT_NAME_EE =
		"validadorEE";
	private static final String PERSISTENCE_UNIT_PROPERTY_NAME =
		"persistence.unit.name";
	
	/**
	 * Nombre de la propiedad que define la URL de conexion.
	 */
	public static final String DB_URL = "url";
	
	/**
	 * Nombre de la propiedad que define la contrase&ntilde;a del usuario de acceso.
	 */
	public static final String DB_PASSWORD = "password";
	
	/**
	 * Nombre de la propiedad que define el nombre del usuario de acceso.
	 */
	public static final String DB_USER = "user";
	
	/**
	 * Nombre de la propiedad que define el nombre de la base de datos.
	 */
	private static final String DB_NAME = "dbname";

	private static Map<String, String> mapHibernateProperties;

	static {
		InputStream inStream = null;
		
		try {
			// The name is resolved against this class's package. If validador.properties is not
			// beside the class, the stream is null and the default unit name stays.
			inStream = ValidadorPersistenceProperties.class.getResourceAsStream("validador.properties");
			if (inStream != null) {
				Properties properties = new Properties();
				properties.load(inStream);
				
				if (properties.containsKey(PERSISTENCE_UNIT_PROPERTY_NAME)) {
					PERSISTENCE_UNIT_NAME_EE = properties.getProperty(PERSISTENCE_UNIT_PROPERTY_NAME);
				}
			}
			// This is also logged when the file is missing, and then it reports the unchanged
			// default.
			log.info("Nombre de unidad de persistencia actualizado correctamente: " + PERSISTENCE_UNIT_NAME_EE);
			
		} catch (IOException e) {
			// A read failure is only logged. The class still loads and keeps the default unit
			// name.
			log.info(e.getMessage());
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					log.info(e.getMessage());
				}
			}
		}
		
		// Maps the keys callers use (url, user, password) to the Hibernate property names
		// AbstractService passes to the factory. DB_NAME has no entry.
		mapHibernateProperties = new HashMap<String, String>();
		mapHibernateProperties.put(DB_URL, "hibernate.connection.url");
		mapHibernateProperties.put(DB_PASSWORD, "hibernate.connection.password");
		mapHibernateProperties.put(DB_USER, "hibernate.connection.username");
	}
	
	/**
	 * Devuelve un mapa con los par&aacute;metros que Hibernate espera para la conexion a la base de datos.
	 */
	public static Map<String, String> getMapHibernateProperties() {
		// Returns the map itself, not a copy, so a caller's changes affect every later lookup.
		return mapHibernateProperties;
	}
	
	/**
	 * Devuelve el nombre de la unidad de persistencia que se debe utilizar.
	 */
	public static String getPersistenceUnitName() {
		return PERSISTENCE_UNIT_NAME_EE;
	}
}
