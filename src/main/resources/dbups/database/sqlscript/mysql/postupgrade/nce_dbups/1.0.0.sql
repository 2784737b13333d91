-- Step for version 1.0.0: notes are trimmed.
UPDATE t_dbups_demo SET note = TRIM(note) WHERE note IS NOT NULL;
