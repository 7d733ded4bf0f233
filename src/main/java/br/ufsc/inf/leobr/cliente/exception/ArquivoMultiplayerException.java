package br.ufsc.inf.leobr.cliente.exception;

/**
 * O arquivo multiplayer.properties falta ou não tem o idJogo.
 */
public class ArquivoMultiplayerException extends Exception {
}
