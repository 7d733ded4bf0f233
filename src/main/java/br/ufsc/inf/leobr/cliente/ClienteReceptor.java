package br.ufsc.inf.leobr.cliente;

import java.rmi.MarshalledObject;

import ufsc.inf.leobr.annotations.method.Abstract;

/**
 * Interface que deve ser implementada pela classe que desejar receber as
 * diferentes mensagens do servidor.
 */
public interface ClienteReceptor {

    /**
     * Chamado quando a partida pode ser iniciada. Implemente o início da partida aqui.
     */
    @Abstract
    public void iniciarNovaPartida(final Integer idPartida);

    /**
     * Recebe uma Jogada do oponente.
     */
    @Abstract
    public void recebaJogada(final MarshalledObject jogada);

    /**
     * Finaliza a partida sem jogada e fecha conexão
     * com o motivo do erro.
     */
    @Abstract
    public void finalizarPartidaComErro(final String erro);
    
    /**
     * Trata um conexao perdida finalizando
     * a partida sem erro.
     */
    @Abstract
    public void tratarPerdaConexao();
    
    /**
     * Trata uma partida não iniciada de acordo
     * com o motivo pela qual a conexao foi fechada.
     */
    @Abstract
    public void tratarPartidaNaoInciada(String motivo);
}
