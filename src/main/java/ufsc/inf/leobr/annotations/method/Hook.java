package ufsc.inf.leobr.annotations.method;

import ufsc.inf.leobr.enumerations.method.HookType;

/**
 * Marca um método que o jogo redefine para ser avisado de um evento.
 */
public @interface Hook {
	HookType hookType();
}
