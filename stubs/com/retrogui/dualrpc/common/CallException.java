package com.retrogui.dualrpc.common;

/**
 * Substituto da biblioteca DualRPC, que nenhum repositório serve: a chamada não pôde ser enviada.
 */
public class CallException extends Exception {

	public CallException(Throwable causa) {
		super(causa);
	}
}
