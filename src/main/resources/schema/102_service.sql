-- Data service of the collector (102): the applications' data subscriptions.
CREATE TABLE IF NOT EXISTS ucds_subscription (
    subscription_id VARCHAR(32) NOT NULL,
    app_name VARCHAR(128) NOT NULL,
    content MEDIUMTEXT NOT NULL,
    create_time BIGINT NOT NULL,
    PRIMARY KEY (subscription_id)
);
