package com.lorvevex.familyphotoframe.data.repository;

/**
 * Marker tag repository
 */
public interface RepositoryTag {}
