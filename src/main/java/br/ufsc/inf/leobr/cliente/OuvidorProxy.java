package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

import ufsc.inf.leobr.annotations.classes.Redefinable;
import ufsc.inf.leobr.annotations.method.Hook;
import ufsc.inf.leobr.enumerations.method.HookType;

/**
 * Provê hooks para o ouvidor de partida.
 * @see Redefinable
 */
@Redefinable
public interface OuvidorProxy extends Serializable{
    /**
     * Informa que acabou de começar uma nova partida.
     */
    @Hook(hookType=HookType.ABSTRACT)
    public void iniciarNovaPartida(final Integer idPartida);
    
    
    /**
     * Chamado quando houve um erro durante a partida.
     */
    @Hook(hookType=HookType.ABSTRACT)
    public void finalizarPartidaComErro(final String erro);
    
    /**
     * Executado quando for preciso 
     * mostrar uma mensagem no cliente.
     */
    @Hook(hookType=HookType.ABSTRACT)
    public void receberMensagem(final String mensagem);

    /**
     * Recebe uma Jogada do oponente.
     */
    @Hook(hookType=HookType.ABSTRACT)
    public void receberJogada(final Jogada jogada);
    
    /**
     * Trata um conexao perdida finalizando
     * a partida sem erro.
     */
    @Hook(hookType=HookType.ABSTRACT)
    public void tratarConexaoPerdida();
    
    /**
     * Trata uma partida não iniciada de acordo
     * com o motivo pela qual a conexao foi fechada.
     */
    @Hook(hookType=HookType.ABSTRACT)
    public void tratarPartidaNaoIniciada(String motivo);
}
