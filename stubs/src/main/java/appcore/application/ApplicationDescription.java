// Stand-in for the unserved application framework: the name and class of an application.
package appcore.application;

public class ApplicationDescription {
    private final String name;
    private final Class<? extends AbstractApplication> applicationClass;

    private ApplicationDescription(String name, Class<? extends AbstractApplication> applicationClass) {
        this.name = name;
        this.applicationClass = applicationClass;
    }

    public String getName() {
        return name;
    }

    public Class<? extends AbstractApplication> getApplicationClass() {
        return applicationClass;
    }

    public static class Builder {
        private final String name;
        private final Class<? extends AbstractApplication> applicationClass;

        public Builder(String name, Class<? extends AbstractApplication> applicationClass) {
            this.name = name;
            this.applicationClass = applicationClass;
        }

        public ApplicationDescription build() {
            return new ApplicationDescription(name, applicationClass);
        }
    }
}
