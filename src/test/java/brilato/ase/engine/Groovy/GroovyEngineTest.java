/*
 * Checks the Groovy engine directly, then through the host's Eclipse context: a default provider
 * made in a child context, the provider reached by type lookup, and the addon that hands the
 * engine to the service. JUnit makes a fresh instance, and so a fresh host, for each test.
 */
package brilato.ase.engine.Groovy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import brilato.ase.engine.Groovy.provider.IGroovyEngineProvider;
import brilato.ase.engine.Groovy.provider.internal.GroovyEngineDefaultProvider;
import brilato.ase.engine.IEngine;

import javax.script.ScriptException;

import org.codehaus.groovy.jsr223.GroovyScriptEngineFactory;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.jupiter.api.Test;

public class GroovyEngineTest {
	private final GroovyEngineHost host = new GroovyEngineHost();

	@Test
	public void evaluatesScriptsAndRaisesSyntaxErrors() throws ScriptException {
		Groovy groovy = new Groovy(new GroovyScriptEngineFactory().getScriptEngine());
		// Groovy multiplies the two ints to an Integer 42, which equals the boxed expected value.
		assertEquals(42, groovy.eval("x = 6; x * 7"));
		// An incomplete expression must surface as a ScriptException.
		assertThrows(ScriptException.class, () -> groovy.eval("1 +"));
	}

	@Test
	public void providerPublishesEngineInRootContext() {
		IEclipseContext child = host.context.createChild();
		IGroovyEngineProvider provider = ContextInjectionFactory.make(GroovyEngineDefaultProvider.class, child);
		IEngine engine = provider.getEngine();
		assertNotNull(engine);
		// The engine must be found under Groovy.ID in the host's root context, not only in the
		// child.
		assertSame(engine, host.context.get(Groovy.ID));
	}

	@Test
	public void contextFunctionKeepsProviderInApplicationContext() {
		IGroovyEngineProvider provider = host.context.createChild().get(IGroovyEngineProvider.class);
		assertNotNull(provider);
		// A lookup from a child must give the same provider that the application context returns.
		assertSame(provider, host.context.get(IGroovyEngineProvider.class));
	}

	@Test
	public void addonHandsEngineToService() throws Exception {
		// The engine is ready to use here because start waits for every job to finish first.
		assertEquals(42, host.start().eval("6 * 7"));
	}
}
