package e5;

/** Stand-in for the ad SDK's client API that native ad loaders are made with. */
public class n_2 {
}
