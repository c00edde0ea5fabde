/*
 * Contract for obtaining the Groovy engine; GROOVY reuses the engine's id.
 */
package brilato.ase.engine.Groovy.provider;

import brilato.ase.engine.Groovy.Groovy;
import brilato.ase.engine.IEngine;

public interface IGroovyEngineProvider {

	public final String GROOVY = Groovy.ID;

	public IEngine getEngine();
}
