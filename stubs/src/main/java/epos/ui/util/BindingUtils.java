// Stand-in for the unserved application framework: bindings through beansbinding.
package epos.ui.util;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;

public class BindingUtils {
    /**
     * An unbound read-write binding; the source's value is copied to the target on bind().
     */
    public static Binding bindReadWrite(Object source, String sourceProperty, Object target, String targetProperty) {
        return Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, source, BeanProperty.create(sourceProperty), target, BeanProperty.create(targetProperty));
    }
}
