package com.retrogui.dualrpc.client;

/**
 * Substituto da biblioteca DualRPC, que nenhum repositório serve: avisado quando a conexão cai
 * sem que o fechamento tenha sido pedido.
 */
public interface IClientCallbackHandler {

	void brokenConnection();
}
