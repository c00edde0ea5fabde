/*
 * Creates the Groovy engine provider on demand by injecting a GroovyEngineDefaultProvider from the
 * requesting context. It also stores that provider in the application context, so later lookups
 * there get this same instance.
 */
package brilato.ase.engine.Groovy.provider.internal;

import brilato.ase.engine.Groovy.provider.IGroovyEngineProvider;

import org.eclipse.e4.core.contexts.ContextFunction;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;

public class GroovyEngineProviderContextFunction extends ContextFunction {
	@Override
	public Object compute(IEclipseContext context, String contextKey) {
		IGroovyEngineProvider groovyEngineProvider = ContextInjectionFactory
				.make(GroovyEngineDefaultProvider.class, context);
		MApplication application = context.get(MApplication.class);
		IEclipseContext applicationContext = application.getContext();
		applicationContext.set(IGroovyEngineProvider.class, groovyEngineProvider);
		return groovyEngineProvider;
	}

}
