/*
 * Starts a Grizzly HTTP server on localhost port 8080 that serves the Resource class; main returns
 * without waiting or stopping it.
 */
package main;

import java.net.URI;

import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

public class Main {
    public static void main(String[] args) {
        GrizzlyHttpServerFactory.createHttpServer(URI.create("http://localhost:8080/"), new ResourceConfig(Resource.class));
    }
}
