-- Catálogo de ejemplo de códigos PILA para el validador.
-- Se carga sobre las tablas que crean los mapeos de las entidades (hibernate.hbm2ddl.auto=update).
-- Corre en H2 y en PostgreSQL.

-- Tipos de archivo
INSERT INTO ic2_archivo (id, etiqueta) VALUES
	(1, 'ACTIVOS'),
	(2, 'PENSIONADOS');

-- Tipos de registro de cada archivo
INSERT INTO ic2_registro (id, etiqueta, descripcion, archivo_id, creado_en, actualizado_en) VALUES
	(11, 'PREREGISTRO_ACTIVOS', 'Datos del aportante antes de la planilla', 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(12, 'REGISTRO_TIPO_1', 'Registro tipo 1: encabezado de la planilla', 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(13, 'REGISTRO_TIPO_2', 'Registro tipo 2: liquidación de cada cotizante', 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(21, 'PREREGISTRO_PENSIONADOS', 'Datos del aportante antes de la planilla', 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(22, 'REGISTRO_TIPO_1', 'Registro tipo 1: encabezado de la planilla', 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(23, 'REGISTRO_TIPO_2', 'Registro tipo 2: liquidación de cada pensionado', 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Campos
INSERT INTO ic2_campo (id, etiqueta, descripcion, creado_en, actualizado_en) VALUES
	(101, 'TIPO_APORTANTE', 'Tipo de aportante', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(102, 'NATURALEZA_APORTANTE', 'Naturaleza jurídica del aportante', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(103, 'CLASE_APORTANTE', 'Clase de aportante', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(104, 'TIPO_PERSONA', 'Tipo de persona', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(105, 'TIPO_COTIZANTE', 'Tipo de cotizante', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(106, 'TIPO_PLANILLA', 'Tipo de planilla', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(107, 'SUBTIPO_COTIZANTE', 'Subtipo de cotizante', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(108, 'RESIDENTE_EXTERIOR', 'Colombiano residente en el exterior', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(109, 'EXONERADO_CREE', 'Aportante exonerado de aportes a salud, SENA e ICBF (Ley 1607 de 2012)', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(110, 'EXTRANJERO_NO_PENSION', 'Extranjero no obligado a cotizar a pensiones', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(111, 'TIPO_PENSIONADO', 'Tipo de pensionado', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(112, 'TIPO_APORTANTE_PENSIONADO', 'Tipo de aportante de pensionados', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(113, 'TIPO_PENSION', 'Tipo de pensión', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Valores (códigos) de cada campo
-- TIPO_APORTANTE
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1001, '1', 'Empleador', 'Empleador', 101, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1002, '2', 'Independiente', 'Independiente', 101, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1003, '5', 'Cooperativa o precooperativa de trabajo asociado', 'Cooperativa o precooperativa de trabajo asociado', 101, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- NATURALEZA_APORTANTE
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1004, '1', 'Pública', 'Pública', 102, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1005, '2', 'Privada', 'Privada', 102, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1006, '3', 'Mixta', 'Mixta', 102, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- CLASE_APORTANTE
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1007, 'A', 'Aportante con 200 o más cotizantes', 'Aportante con 200 o más cotizantes', 103, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1008, 'B', 'Aportante con menos de 200 cotizantes', 'Aportante con menos de 200 cotizantes', 103, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1009, 'I', 'Independiente', 'Independiente', 103, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_PERSONA
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1010, 'N', 'Natural', 'Natural', 104, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1011, 'J', 'Jurídica', 'Jurídica', 104, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_COTIZANTE
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1012, '01', 'Dependiente', 'Dependiente', 105, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1013, '02', 'Servicio doméstico', 'Servicio doméstico', 105, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1014, '03', 'Independiente', 'Independiente', 105, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1015, '12', 'Aprendiz del SENA en etapa lectiva', 'Aprendiz del SENA en etapa lectiva', 105, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_PLANILLA
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1016, 'E', 'Planilla empleados', 'Planilla empleados', 106, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1017, 'S', 'Planilla empleados de servicio doméstico', 'Planilla empleados de servicio doméstico', 106, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1018, 'I', 'Planilla independientes', 'Planilla independientes', 106, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1019, 'Y', 'Planilla independientes empresas', 'Planilla independientes empresas', 106, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1020, 'P', 'Planilla pensionados', 'Planilla pensionados', 106, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- SUBTIPO_COTIZANTE
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1021, '00', 'Ninguno', 'Ninguno', 107, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1022, '01', 'Dependiente pensionado por vejez activo', 'Dependiente pensionado por vejez activo', 107, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1023, '02', 'Independiente pensionado por vejez activo', 'Independiente pensionado por vejez activo', 107, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1024, '11', 'Conductor del servicio público de transporte terrestre automotor individual de pasajeros', 'Conductor del servicio público de transporte terrestre automotor individual de pasajeros', 107, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1025, '12', 'Conductor del servicio público de transporte terrestre automotor individual de pasajeros en vehículo propio', 'Conductor del servicio público de transporte terrestre automotor individual de pasajeros en vehículo propio', 107, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- RESIDENTE_EXTERIOR
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1026, 'X', 'Reside en el exterior', 'Reside en el exterior', 108, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1027, '', 'No reside en el exterior', 'No reside en el exterior', 108, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- EXONERADO_CREE
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1028, 'S', 'Exonerado', 'Exonerado', 109, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1029, 'N', 'No exonerado', 'No exonerado', 109, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- EXTRANJERO_NO_PENSION
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1030, 'X', 'No obligado', 'No obligado', 110, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1031, '', 'Obligado', 'Obligado', 110, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_PENSIONADO
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1032, '1', 'Pensionado del régimen de prima media', 'Pensionado del régimen de prima media', 111, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1033, '2', 'Pensionado del régimen de ahorro individual', 'Pensionado del régimen de ahorro individual', 111, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1034, '3', 'Pensionado de riesgos laborales', 'Pensionado de riesgos laborales', 111, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_APORTANTE_PENSIONADO
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1035, '1', 'Administradora del régimen de prima media', 'Administradora del régimen de prima media', 112, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1036, '2', 'Administradora de fondos de pensiones', 'Administradora de fondos de pensiones', 112, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1037, '3', 'Administradora de riesgos laborales', 'Administradora de riesgos laborales', 112, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_PENSION
INSERT INTO ic2_valor_campo (id, vc_valor, vc_descripcion, vc_descripcion_corta, campo_id, creado_en, actualizado_en) VALUES
	(1038, '01', 'Pensión de vejez', 'Pensión de vejez', 113, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1039, '02', 'Pensión de invalidez', 'Pensión de invalidez', 113, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(1040, '03', 'Pensión de sobrevivientes', 'Pensión de sobrevivientes', 113, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Campos en cada registro: posición inicial (desde 1) y longitud en la línea de ancho fijo
INSERT INTO ic2_campo_archivo (id, registro_id, campo_id, posicion_inicial, longitud, creado_en, actualizado_en) VALUES
	(201, 11, 101, 1, 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(202, 11, 102, 3, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(203, 11, 103, 4, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(204, 11, 104, 5, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(205, 12, 101, 1, 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(206, 12, 102, 3, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(207, 12, 103, 4, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(208, 12, 104, 5, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(209, 12, 106, 6, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(210, 12, 109, 7, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(211, 13, 105, 1, 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(212, 13, 107, 3, 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(213, 13, 110, 5, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(214, 13, 108, 6, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(215, 21, 112, 1, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(216, 21, 104, 2, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(217, 21, 102, 3, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(218, 21, 103, 4, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(219, 22, 112, 1, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(220, 22, 106, 2, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(221, 23, 111, 1, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(222, 23, 113, 2, 2, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Reglas de validación: cada par de códigos que puede ir junto (un par que no está no es coherente)
-- TIPO_COTIZANTE y TIPO_APORTANTE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3001, 1012, 1001, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3002, 1012, 1003, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3003, 1013, 1001, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3004, 1014, 1002, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3005, 1015, 1001, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_COTIZANTE y TIPO_PLANILLA
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3006, 1012, 1016, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3007, 1013, 1017, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3008, 1014, 1018, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3009, 1014, 1019, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3010, 1015, 1016, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_COTIZANTE y CLASE_APORTANTE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3011, 1012, 1007, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3012, 1012, 1008, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3013, 1013, 1008, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3014, 1014, 1009, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3015, 1015, 1007, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3016, 1015, 1008, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_COTIZANTE y SUBTIPO_COTIZANTE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3017, 1012, 1021, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3018, 1012, 1022, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3019, 1013, 1021, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3020, 1014, 1021, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3021, 1014, 1023, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3022, 1014, 1024, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3023, 1014, 1025, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3024, 1015, 1021, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_COTIZANTE y EXTRANJERO_NO_PENSION
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3025, 1012, 1030, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3026, 1012, 1031, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3027, 1013, 1031, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3028, 1014, 1031, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3029, 1015, 1031, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_COTIZANTE y RESIDENTE_EXTERIOR
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3030, 1012, 1027, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3031, 1013, 1027, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3032, 1014, 1026, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3033, 1014, 1027, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3034, 1015, 1027, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_APORTANTE y NATURALEZA_APORTANTE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3035, 1001, 1004, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3036, 1001, 1005, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3037, 1002, 1005, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3038, 1003, 1005, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_APORTANTE y CLASE_APORTANTE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3039, 1001, 1007, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3040, 1001, 1008, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3041, 1002, 1009, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3042, 1003, 1007, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3043, 1003, 1008, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_APORTANTE y TIPO_PERSONA
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3044, 1001, 1010, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3045, 1001, 1011, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3046, 1002, 1010, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3047, 1003, 1011, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_APORTANTE y EXONERADO_CREE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3048, 1001, 1028, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3049, 1002, 1029, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3050, 1003, 1029, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_PERSONA y NATURALEZA_APORTANTE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3051, 1010, 1005, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3052, 1011, 1004, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3053, 1011, 1005, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3054, 1011, 1006, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_PLANILLA y TIPO_PENSIONADO
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3055, 1020, 1032, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3056, 1020, 1033, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3057, 1020, 1034, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_APORTANTE_PENSIONADO y TIPO_PENSIONADO
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3058, 1035, 1032, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3059, 1036, 1033, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3060, 1037, 1034, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_PENSIONADO y TIPO_PENSION
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3061, 1032, 1038, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3062, 1032, 1039, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3063, 1032, 1040, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3064, 1033, 1038, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3065, 1033, 1039, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3066, 1033, 1040, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3067, 1034, 1039, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3068, 1034, 1040, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
-- TIPO_APORTANTE_PENSIONADO y NATURALEZA_APORTANTE
INSERT INTO ic2_reg_regla_validacion (id, valor1_Id, valor2_Id, creado_en, actualizado_en) VALUES
	(3069, 1035, 1004, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3070, 1036, 1005, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP),
	(3071, 1037, 1005, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Vigencia de una regla: el independiente (03) en la planilla Y solo hasta 2016
INSERT INTO ic2_intervalo_aplicacion (id, registro_id, fecha_inicial, fecha_final, creado_en, actualizado_en) VALUES
	(4001, 3009, TIMESTAMP '2009-01-01 00:00:00', TIMESTAMP '2016-12-31 23:59:59', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Vigencia de una regla: la cooperativa (5) de clase A solo hasta 2016
INSERT INTO ic2_intervalo_aplicacion (id, registro_id, fecha_inicial, fecha_final, creado_en, actualizado_en) VALUES
	(4003, 3042, TIMESTAMP '2009-01-01 00:00:00', TIMESTAMP '2016-12-31 23:59:59', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Vigencia de un valor: la planilla Y solo hasta 2016
INSERT INTO ic2_intervalo_aplicacion_valor (id, valor_id, fecha_inicial, fecha_final, creado_en, actualizado_en) VALUES
	(4002, 1019, TIMESTAMP '2009-01-01 00:00:00', TIMESTAMP '2016-12-31 23:59:59', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Regla de un registro: en el registro tipo 2 de activos el subtipo de cotizante se compara con el tipo de cotizante
INSERT INTO ic2_regla_validacion (id, registro_id, campo1_id, campo2_id, creado_en, actualizado_en) VALUES
	(5001, 13, 211, 212, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);

-- Las entidades guardadas después toman ids libres
ALTER SEQUENCE hibernate_sequence RESTART WITH 10000;
