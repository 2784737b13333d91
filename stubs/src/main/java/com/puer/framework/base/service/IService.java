/*
 * Stand-in for the service framework's IService: the marker of a service behind an IResource.
 */
package com.puer.framework.base.service;

public interface IService {
}
