package com.retrogui.dualrpc.client;

/**
 * Substituto da biblioteca DualRPC, que nenhum repositório serve: fechamento de uma conexão que
 * não está aberta.
 */
public class NotConnectedException extends Exception {
}
