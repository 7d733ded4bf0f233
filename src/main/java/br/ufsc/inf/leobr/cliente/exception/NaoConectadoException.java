package br.ufsc.inf.leobr.cliente.exception;

/**
 * O proxy não está conectado.
 */
public class NaoConectadoException extends Exception {
}
