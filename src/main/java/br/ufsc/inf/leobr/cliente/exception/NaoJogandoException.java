package br.ufsc.inf.leobr.cliente.exception;

/**
 * O proxy não está jogando uma partida.
 */
public class NaoJogandoException extends Exception {
}
